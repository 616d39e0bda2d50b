/*
 * Holds a session number, a boolean session status, the balance as a string and phName.
 */
package daw.systems.mb2b.mobile_cash.Model

data class GetStatusResponse(
    val sessionNumber: String,
    val sessionStatus: Boolean,
    val accountBalance: String,
    val phName: String,
)
