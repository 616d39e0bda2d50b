/*
 * Pairs an ErrorEnum code with its error content text as one value.
 */
package daw.systems.mb2b.Utilities

data class ErrorResponse(
    val code: ErrorEnum,
    val errorContent: String
)
