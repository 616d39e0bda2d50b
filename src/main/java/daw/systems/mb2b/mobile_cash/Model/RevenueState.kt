/*
 * Closed set of UI states for two separate loads, revenue history and payment methods, so a when
 * over it can be exhaustive without an else branch.
 */
package daw.systems.mb2b.mobile_cash.Model

sealed class RevenueState {
    /**
     * A singleton, since this loading state carries no data.
     */
    object HistoryLoading : RevenueState()
    data class HistorySuccess(val data: RevenuePayments) : RevenueState()
    data class HistoryFailure(val errorMessage: String) : RevenueState()
    data class HistoryRetrying(val message: String) : RevenueState()

    data class PaymentMethodsLoading(val message: String) : RevenueState()
    data class PaymentMethodsSuccess(val data: GetRevenuePaymentMethods) : RevenueState()
    data class PaymentMethodsFailure(val errorTitle: String, val errorMessage: String) : RevenueState()
}
