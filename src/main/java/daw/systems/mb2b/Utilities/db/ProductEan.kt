/*
 * Room entity mapping an EAN string to a product id, keyed by its own Long id.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ProductEan(
    @PrimaryKey
    var id: Long,
    @ColumnInfo
    var productId: Long,
    @ColumnInfo
    var ean: String
)
