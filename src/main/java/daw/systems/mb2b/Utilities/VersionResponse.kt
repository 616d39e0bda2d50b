/*
 * Holds a version code and name, a minimum compatible code and optional release notes.
 */
package daw.systems.mb2b.Utilities

data class VersionResponse(
    val versionCode: Int,
    val versionName: String,
    val minCompatCode: Int,
    val whatsNew: String?
)
