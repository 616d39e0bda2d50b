/*
 * Room entity for one proposal step in a negotiation, linked to the negotiation through
 * negotiation_id and holding quantity, price, an optional comment, its proposal type and its
 * creation time as text.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import daw.systems.mb2b.Utilities.ProposalsEnum

@Entity
data class NegotiationRealization(
    @PrimaryKey var id: Int,
    @ColumnInfo(name = "negotiation_id") var negotiationId: Int,
    @ColumnInfo(name = "quantity") var quantity: Double,
    @ColumnInfo(name = "price") var price: Double,
    @ColumnInfo(name = "comment") var comment: String?,
    @ColumnInfo(name = "type") var type: ProposalsEnum,
    @ColumnInfo(name = "created_at") var createdAt: String
)
