/*
 * Wraps a single token string as an immutable value object.
 */
package daw.systems.mb2b.Utilities

data class NotificationBody(
    val token: String
)
