package daw.systems.mb2b.jetpack.shop.cart.models

/**
 * Takes one String and returns a String.
 */
typealias CartEventAlreadyHandledFullListener = (String) -> String

/**
 * One change of the cart: the products it touched, and the listeners that are not to hear of it.
 */
class CartEvent(
    val items: List<SingleCartEvent>,
    val excludedListeners: List<Listeners> = emptyList(),
) {
    /**
     * The same list as items.
     */
    val events: List<SingleCartEvent>
        get() = items

    /**
     * The screens that follow the cart events.
     */
    enum class Listeners {
        CART,
        BUNDLE_DETAILS,
        PRODUCTS,
        PRODUCT_DETAILS,
        PROMOTIONS,
        MULTIPLE_EAN_DIALOG
    }

    /**
     * True when [listener] is left out of this event. With [matchProducts] and a non-empty
     * [productIds], an event that touches none of those products is left out as well.
     */
    fun isExcluded(listener: Listeners, matchProducts: Boolean, vararg productIds: String): Boolean =
        listener in excludedListeners ||
                (matchProducts && productIds.isNotEmpty() &&
                        items.none { it.productId.toString() in productIds })
}
