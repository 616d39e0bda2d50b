/*
 * Carries cart entries with a comment and uuid, both of which may be null.
 */
package daw.systems.mb2b.Utilities

data class SendOrder(
    val entries: List<CartEntry>,
    val comment: String?,
    val uuid: String?
)
