/*
 * Room entity recording a negotiation threshold quantity for a product, with a creation timestamp
 * and an optional update timestamp stored as strings.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ProductNegotiationThreshold(
    @PrimaryKey
    var id: Int,
    @ColumnInfo
    var productId: Int,
    @ColumnInfo
    var quantity: Double,
    @ColumnInfo
    var createdAt: String,
    @ColumnInfo
    var updatedAt: String?
)
