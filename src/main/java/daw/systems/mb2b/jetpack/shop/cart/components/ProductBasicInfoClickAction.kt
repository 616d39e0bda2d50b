package daw.systems.mb2b.jetpack.shop.cart.components

/** Forwards the click to the given callback. */
internal class ProductBasicInfoClickAction(
    private val onClick: () -> Unit,
) : () -> Unit {
    /**
     * Adds no behaviour of its own. Each invoke runs onClick once.
     */
    override fun invoke() {
        onClick()
    }
}
