/*
 * Sealed states for a submit flow: loading with a default message, a confirmation dialog, a titled
 * failure, and success.
 */
package daw.systems.mb2b.mobile_cash.Model

sealed class PayRevenueState {
    data class Loading(val message: String = "Przesyłanie danych") : PayRevenueState()
    data class Confirmation(val dialogDataModel: DialogDataModel) : PayRevenueState()
    data class Failure(val errorTitle: String, val errorMessage: String) : PayRevenueState()
    object Success : PayRevenueState()
}
