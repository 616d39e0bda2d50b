/*
 * Room table row for a free product granted by a threshold, with its amount and price.
 */
package daw.systems.mb2b.Utilities.db.product_bundles

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ProductBundleThresholdFreebies (
    @PrimaryKey(autoGenerate = false) val id : Long,

    val productBundleThresholdId : Long,
    val productId : Long,
    val amount : Double,
    val price : Double,
)
