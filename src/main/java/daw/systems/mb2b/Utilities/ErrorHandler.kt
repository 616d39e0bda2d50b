/*
 * Holds an error's title and message text together as one immutable value.
 */
package daw.systems.mb2b.Utilities

data class ErrorHandler(
    val title: String, val errorMessage: String
)
