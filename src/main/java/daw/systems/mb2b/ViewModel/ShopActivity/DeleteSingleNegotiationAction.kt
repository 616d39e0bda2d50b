package daw.systems.mb2b.ViewModel.ShopActivity

/**
 * Takes no arguments, so no negotiation id reaches it.
 */
class DeleteSingleNegotiationAction : () -> Unit {
    // Has no usable body; invoking it always fails.
    override fun invoke() {
        throw NullPointerException()
    }
}
