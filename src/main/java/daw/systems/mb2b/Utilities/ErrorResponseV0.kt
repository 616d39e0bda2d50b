/*
 * Carries an integer error code together with its message text as one value.
 */
package daw.systems.mb2b.Utilities

data class ErrorResponseV0(
    val code: Int,
    val message: String
)
