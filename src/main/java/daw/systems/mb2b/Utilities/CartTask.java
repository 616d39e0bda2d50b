package daw.systems.mb2b.Utilities;

import daw.systems.mb2b.Utilities.db.Products;
import daw.systems.mb2b.Utilities.db.Units;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CartTask implements Runnable{

    public final HelperDialogs.CartDialogV2 cart;
    public final Object data;
    public final Products products;
    public final List items;
    public final Function1 callback;
    public final int mode;

    /**
     * Creates a task that runs the add-to-cart step of HelperDialogs$CartDialogV2$getProductInCart$1
     * @param cart {@link #cart}
     * @param data {@link #data}
     * @param products {@link #products}
     * @param items {@link #items}
     * @param callback {@link #callback}
     * */
    public CartTask(final HelperDialogs.CartDialogV2 cart, final Units data, final Products products, final List items, final Function1 callback) {
        // The constructor called fixes mode. A Units second argument gives mode 0, and a List
        // gives mode 1. A bare null second argument matches both overloads and will not compile
        // without a cast.
        this.mode = 0;
        this.cart = cart;
        this.data = data;
        this.products = products;
        this.items = items;
        this.callback = callback;
    }

    /**
     * Creates a task that runs the update step of HelperDialogs$CartDialogV2$openEditNegotiationDialog$1
     * */
    public CartTask(final HelperDialogs.CartDialogV2 cart, final List items, final Products products, final List data, final Function1 callback) {
        // Here the items list comes second and data holds a List. Swapping the two lists still
        // compiles, but each list reaches the wrong parameter.
        this.mode = 1;
        this.cart = cart;
        this.items = items;
        this.products = products;
        this.data = data;
        this.callback = callback;
    }

    /**
     * When an object implementing interface {@code Runnable} is used
     * to create a thread, starting the thread causes the object's
     * {@code run} method to be called in that separately executing
     * thread.
     * <p>
     * The general contract of the method {@code run} is that it may
     * take any action whatsoever.
     *
     * @see Thread#run()
     */
    @Override
    public void run() {
        // data is cast back to the type its constructor took, so mode and data type always agree.
        switch (mode){
            case 0:
        HelperDialogs$CartDialogV2$getProductInCart$1
                .notifyAddToCart(cart, (Units) data, products, items, callback);
                break;
            default:
                HelperDialogs$CartDialogV2$openEditNegotiationDialog$1
                        .runEditNegotiationUpdate(cart, items, products, (List) data, callback);
                break;
        }
    }
}
