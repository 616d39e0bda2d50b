/*
 * A task with no parameters that can be passed wherever a Function0 is expected.
 */
package daw.systems.mb2b.ViewModel.ShopActivity

class SendSingleNegotiationTask : Function0<Unit> {
    override fun invoke() {
        throw NullPointerException()
    }
}
