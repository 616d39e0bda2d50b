/*
 * Room relation result that loads a bundle row with its optional contractor row and its threshold
 * list, each threshold filled with its own nested relations.
 */
package daw.systems.mb2b.Utilities.db.product_bundles

import androidx.room.Embedded
import androidx.room.Relation

data class ProductBundle (
    @Embedded val bundle : ProductBundles,
    @Relation(parentColumn = "id", entityColumn = "productBundleId") var contractorInfo : ProductBundleContractors? = null,
    @Relation(parentColumn = "id", entityColumn = "productBundleId", entity = ProductBundleThresholds::class) var thresholds: List<ProductBundleThreshold>
)
