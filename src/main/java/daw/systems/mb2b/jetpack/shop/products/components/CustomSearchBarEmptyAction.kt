/*
 * No-op callback for places that need a () -> Unit that does nothing.
 */
package daw.systems.mb2b.jetpack.shop.products.components

private class CustomSearchBarEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
