/*
 * Joins one Group with a list of GroupIds entries.
 */
package daw.systems.mb2b.Utilities

data class PageGroup(
    val group: Group,
    val ids: List<GroupIds>,
)
