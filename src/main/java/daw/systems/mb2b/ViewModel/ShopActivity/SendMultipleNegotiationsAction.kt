/*
 * Invoking this action throws NullPointerException and does no other work.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

internal class SendMultipleNegotiationsAction : () -> Unit {
    override fun invoke() {
        throw NullPointerException()
    }
}
