package daw.systems.mb2b.mobile_cash.View

import daw.systems.mb2b.mobile_cash.Model.PayRevenueState

/**
 * A null state matches no branch, so it is ignored.
 */
private class PayRevenueStateHandler : (PayRevenueState?) -> Unit {
    override operator fun invoke(state: PayRevenueState?) {
        when (state) {
            is PayRevenueState.Failure ->
                try {

                } catch (ex: java.lang.IllegalStateException) {
                    // An IllegalStateException is only logged here, so the app keeps running.
                    ex.printStackTrace()
                }
            is PayRevenueState.Loading -> {

            }
            is PayRevenueState.Success -> {
                try {

                } catch (ex: java.lang.IllegalStateException) {
                    ex.printStackTrace()
                }
            }
            is PayRevenueState.Confirmation -> {
            }
        }
    }
}
