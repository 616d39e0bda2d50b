/*
 * Defines a Room table row for one threshold of a product bundle, linked to its bundle through
 * productBundleId; active, currentValue and fulfilled stay writable after loading.
 */
package daw.systems.mb2b.Utilities.db.product_bundles

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity
@TypeConverters
data class ProductBundleThresholds(
    @PrimaryKey(autoGenerate = true)
    val id:Long,
    val productBundleId:Long,
    val type: ProductBundleEnums.ThresholdType,
    val amount:Double,
    val value:Double,
    val unitType: ProductBundleEnums.ThresholdUnitType,
    var unit:String,
    val uniqueProductsAmount:Long,
    var active:Boolean,
    var currentValue:Double,
    var fulfilled:Boolean
)
