package daw.systems.mb2b.jetpack.shop.products.models

/**
 * A sub-category: its own name, the last segment of fullName, and the whole category path.
 */
data class SubCategory(
    val name: String,
    val fullName: String
)
