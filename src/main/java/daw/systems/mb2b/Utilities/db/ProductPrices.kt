/*
 * Room entity storing a product's price for one contractor, with a nullable link to a promotion.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ProductPrices(
    @PrimaryKey
    var id: Int,
    @ColumnInfo
    var productId: Int,
    @ColumnInfo
    var contratorId: Int,
    @ColumnInfo
    var promotionId: Int?,
    @ColumnInfo
    var price: Double
)
