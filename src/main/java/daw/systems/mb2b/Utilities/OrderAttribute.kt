/*
 * Holds an attribute name together with its list of string values.
 */
package daw.systems.mb2b.Utilities

data class OrderAttribute(
    val name: String,
    val values: List<String>
)
