/*
 * Data class that pairs an integer code with a string name.
 */
package daw.systems.mb2b.Utilities

data class VersionCodeName(
    val code: Int,
    val name: String
)
