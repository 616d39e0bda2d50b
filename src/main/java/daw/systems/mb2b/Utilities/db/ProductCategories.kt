/*
 * Room entity linking one product id to one category name, keyed by its own id.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
)
data class ProductCategories(
    @PrimaryKey
    var id: Int,
    @ColumnInfo
    var productId: Int,
    @ColumnInfo
    var categoryName: String
)
