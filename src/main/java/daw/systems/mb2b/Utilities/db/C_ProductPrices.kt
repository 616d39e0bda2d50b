/*
 * Room table row linking a product and contractor to a price, optionally tied to a promotion
 * through its nullable promotion id.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class C_ProductPrices(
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
