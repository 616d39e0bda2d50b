/*
 * Defines the Room table of product bundles, one row per unique id, which the bundle DAO filters
 * by contractor link and by its date range.
 */
package daw.systems.mb2b.Utilities.db.product_bundles

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@TypeConverters
@Entity
data class ProductBundles(
    @PrimaryKey val id: Long,
    val code: String,
    val name: String,
    val description: String?,
    val dateFrom: String,
    val dateTo: String?,
    val priority: Int,
    val maxAmountForPSD: Int,
    val createdAt: String,


    val allThresholds: Boolean,
    val promotionTypeId: Long?
)
