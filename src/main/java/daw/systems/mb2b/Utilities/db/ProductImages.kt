/*
 * Room entity holding one stored image for a product, with an optional raw byte payload.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ProductImages(
    @PrimaryKey
    var id: Int,
    @ColumnInfo
    var productId: Int,
    @ColumnInfo
    var type: Int,
    @ColumnInfo
    var data: ByteArray? = null
)
