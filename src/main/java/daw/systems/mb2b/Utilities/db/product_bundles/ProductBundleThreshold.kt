/*
 * Room relation result that loads one threshold row with its product rows and its freebie rows,
 * read from ProductBundleThresholdFreebies but returned as ProductFreebie.
 */
package daw.systems.mb2b.Utilities.db.product_bundles

import androidx.room.Embedded
import androidx.room.Relation

data class ProductBundleThreshold (
    @Embedded val threshold : ProductBundleThresholds,
    @Relation(parentColumn = "id", entityColumn = "productBundleThresholdId") val products : List<ProductBundleThresholdProducts>,
    @Relation(parentColumn = "id", entityColumn = "productBundleThresholdId", entity = ProductBundleThresholdFreebies::class) val freebies : List<ProductFreebie>
)
