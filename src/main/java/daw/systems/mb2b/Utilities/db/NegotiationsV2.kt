/*
 * Holds one negotiation row in negotiations_v2_table, written and read through
 * NegotiationsV2Interface, which treats a null userTransactionUUID as not yet sent.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "negotiations_v2_table")
data class NegotiationsV2(
    @PrimaryKey
    var id: Int,
    @ColumnInfo
    var contractorId: Int,
    @ColumnInfo
    var orderComment: String?,
    @ColumnInfo
    var code: String?,
    @ColumnInfo
    var productId: Int,
    @ColumnInfo
    var productUnit: String,
    @ColumnInfo
    var orderCode: Long?,
    @ColumnInfo
    var userName: String?,
    @ColumnInfo
    var userSurname: String?,
    @ColumnInfo
    var createdAt: String,
    @ColumnInfo
    var updatedAt: String?,
    @ColumnInfo
    var newResponse: Boolean,
    @ColumnInfo
    var userTransactionUUID: String?
)
