/*
 * Zero-argument click handler that simply forwards to the wrapped callback when invoked.
 */
package daw.systems.mb2b.jetpack.shop.products.components

internal class DeleteIconClick(private val onClick:()->Unit) : Function0<Unit> {
    override fun invoke() {
        onClick()
    }
}
