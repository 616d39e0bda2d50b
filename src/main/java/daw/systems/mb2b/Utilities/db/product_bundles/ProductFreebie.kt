package daw.systems.mb2b.Utilities.db.product_bundles

import androidx.room.Embedded
import androidx.room.Relation
import daw.systems.mb2b.Utilities.db.Products

/**
 * product is null when no Products row has the freebie's productId as its id.
 */
data class ProductFreebie(
    @Embedded val freebie: ProductBundleThresholdFreebies,
    @Relation(
        parentColumn = "productId", entityColumn = "id", entity = Products::class
    ) val product: Products?
)
