/*
 * Plain row holder, not a Room entity, joining a typed promotion with raw brochure bytes.
 */
package daw.systems.mb2b.Utilities.db

data class PromotionsV2WithBrochures(
    val id: Int,
    val name: String,
    val priority: Int,
    val data: ByteArray,
    val type: PromotionType,
    var brochureDownloaded: Int,
    val url: String?
)
