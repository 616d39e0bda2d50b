package daw.systems.mb2b.ViewModel.ShopActivity

/**
 * Can be passed wherever a () -> Unit action is accepted.
 */
internal class UpdateNegotiationsResultAction : () -> Unit {

    // Not expected to be invoked; fails if it is.
    override fun invoke() {
        throw NullPointerException()
    }
}
