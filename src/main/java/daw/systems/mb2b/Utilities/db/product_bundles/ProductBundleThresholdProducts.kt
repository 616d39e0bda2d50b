package daw.systems.mb2b.Utilities.db.product_bundles

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/** Relation entity between ProductBundleThreshold and Product. */
@Entity
@TypeConverters
data class ProductBundleThresholdProducts(
    @PrimaryKey(autoGenerate = true)
    val id:Long,
    val productBundleThresholdId:Long,
    val productId:Long,
    val required:Boolean,
    val discountType: ProductBundleEnums.DiscountType,
    val discount:Double,
    val fromPrice:Double,
    val minAmount:Double,
    val maxAmount:Double,
    val unit:String,
    var thresholdUnitConversionValue:Double,
    var minMaxUnitConversionValue:Double
)
