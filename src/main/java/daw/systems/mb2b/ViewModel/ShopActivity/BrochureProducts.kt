package daw.systems.mb2b.ViewModel.ShopActivity

/**
 * A product named by a brochure hotspot: its code, name and unit, which the lookups by code use.
 */
data class BrochureProducts(
    val productCode: String,
    val productName: String,
    val unit: String
)
