/*
 * Room entity for a negotiation's outcome record, holding the result state, contractor, quantity
 * and text timestamps. Its nullable order, code, request and user fields are filled in later by
 * the update queries in NegotiationsInterface.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The deprecation only raises compiler warnings where the class is used; the Room annotations
 * still apply.
 */
@Entity
@Deprecated(message = "Removed from the app")
data class Negotiations(
    @PrimaryKey var id: Int,
    @ColumnInfo(name = "negotiation_result") var negotiationResult: NegotiationResult,
    @ColumnInfo(name = "contractor_id") var contractorId: Int,
    @ColumnInfo(name = "quantity") var quantity: Int,
    @ColumnInfo(name = "comment") var comment: String?,
    @ColumnInfo(name = "created_at") var createdAt: String,
    @ColumnInfo(name = "updated_at") var updatedAt: String,
    @ColumnInfo(name = "code") var code: String?,
    @ColumnInfo(name = "order_id") var orderId: Long?,
    @ColumnInfo(name = "negotiation_request_id") var negotiationRequestId: Int?,
    @ColumnInfo(name = "user_id") var userId: Int?,
    @ColumnInfo(name = "user_name") var userName: String?,
    @ColumnInfo(name = "user_surname") var userSurname: String?,
)
