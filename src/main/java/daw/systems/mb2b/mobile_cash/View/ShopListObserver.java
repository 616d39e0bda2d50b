/*
 * Layout-change listener that scrolls the RecyclerView held in children by exactly the height its
 * bottom edge lost. The int field recyclerView picks one of four switch branches, and all four
 * apply the same scroll rule, so the scroll does not depend on the mode value.
 */
package daw.systems.mb2b.mobile_cash.View;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Keeps the list's bottom in view when its layout gets shorter (e.g. the keyboard opens).
public final class ShopListObserver implements View.OnLayoutChangeListener {
    /**
     * Despite its name this holds the mode passed to the constructor, while children holds the
     * RecyclerView.
     */
    public final int recyclerView;
    public final RecyclerView children;

    public ShopListObserver(RecyclerView view, int mode) {
        recyclerView = mode;
        children = view;
    }

    @Override
    public final void onLayoutChange(
            View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.recyclerView) {
            case 0:
                int i = MobileCashCashRegisterFragment.STABILITY_VERSION;
                // Only a shrinking bottom edge triggers a scroll: with oldBottom 1800 and bottom
                // 1200 the list scrolls by 600 px; a growing or unchanged bottom leaves it alone.
                if (bottom < oldBottom) {
                    this.children.scrollBy(0, oldBottom - bottom);
                }
                break;
            case 1:
                int i2 = MobileCashContactCashRegisterFragment.DEFAULT_STATE;
                if (bottom < oldBottom) {
                    this.children.scrollBy(0, oldBottom - bottom);
                }
                break;
            case 2:
                int i3 = MobileCashContactDocumentsFragment.INITIAL_VALUE;
                if (bottom < oldBottom) {
                    this.children.scrollBy(0, oldBottom - bottom);
                }
                break;
            default:
                int i4 = MobileCashContactFreeCashRegisterFragment.NO_VALUE;
                if (bottom < oldBottom) {
                    this.children.scrollBy(0, oldBottom - bottom);
                }
                break;
        }
    }
}
