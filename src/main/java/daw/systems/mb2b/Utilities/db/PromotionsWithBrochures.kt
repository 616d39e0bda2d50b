/*
 * Same row shape as PromotionsV2WithBrochures, but the type is a raw Int and there is no url.
 */
package daw.systems.mb2b.Utilities.db

data class PromotionsWithBrochures(
    val id: Int,
    val name: String,
    val priority: Int,
    val data: ByteArray,
    val type: Int,
    var brochureDownloaded: Int
)
