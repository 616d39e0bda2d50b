/*
 * Room entity holding a stock amount, one row per productId.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ProductStock(
    @PrimaryKey
    @ColumnInfo
    var productId: Int,
    @ColumnInfo
    var amount: Double
)
