package daw.systems.mb2b.mobile_cash.View

/**
 * Being a (String) -> Unit, an instance can be passed directly wherever a string callback is
 * expected.
 */
private class PayRevenueStringHandler : (String) -> Unit {
    override operator fun invoke(message: String) {

    }
}
