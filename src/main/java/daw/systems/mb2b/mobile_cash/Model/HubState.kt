/*
 * Sealed set of UI states: Loading, Success wrapping a GetStatusResponse, and two failure variants
 * that each carry a message.
 */
package daw.systems.mb2b.mobile_cash.Model

sealed class HubState {
    object Loading : HubState()
    data class Success(val data: GetStatusResponse) : HubState()
    data class Failure(val errorMessage: String) : HubState()
    data class FailureRetrying(val errorMessage: String) : HubState()
}
