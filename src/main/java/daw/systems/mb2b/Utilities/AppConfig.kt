/*
 * Holds one configuration entry as a name paired with a string value.
 */
package daw.systems.mb2b.Utilities

data class AppConfig(
    val name: String,
    val value: String
)
