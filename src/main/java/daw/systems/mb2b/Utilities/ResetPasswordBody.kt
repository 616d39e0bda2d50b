/*
 * Carries a single non-null email string as a request body.
 */
package daw.systems.mb2b.Utilities

data class ResetPasswordBody(
    val email: String,
)
