/*
 * Room entity storing a quantity sold for a product id under a category name.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TopSellingProducts(@PrimaryKey var id: Int, @ColumnInfo var categoryName: String, @ColumnInfo var productId: Int,
                              @ColumnInfo var quantitySold: Double)
