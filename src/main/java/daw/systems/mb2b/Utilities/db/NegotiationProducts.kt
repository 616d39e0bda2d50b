/*
 * Room entity for one product line in a negotiation, holding quantity, original and negotiated
 * price, and unit. The id is supplied by the caller, not generated, and only updatedAt may be
 * null.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class NegotiationProducts(
    @PrimaryKey
    var id: Int,
    @ColumnInfo
    var negotiationId: Int,
    @ColumnInfo
    var productId: Int,
    @ColumnInfo
    var quantity: Double,
    @ColumnInfo
    var originalPrice: Double,
    @ColumnInfo
    var negotiationPrice: Double,
    @ColumnInfo
    var unit: String,
    @ColumnInfo
    var createdAt: String,
    @ColumnInfo
    var updatedAt: String?,
)
