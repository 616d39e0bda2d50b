/*
 * Wraps a single message string as an immutable data value.
 */
package daw.systems.mb2b.Utilities

data class ErrorResponseMessage(val message: String)
