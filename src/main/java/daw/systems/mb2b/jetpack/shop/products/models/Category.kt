package daw.systems.mb2b.jetpack.shop.products.models

/**
 * A main category with its image, as "select name, data, priority from category_images" reads it.
 */
data class Category(
    val name: String,
    val data: ByteArray?,
    val priority: Int
)
