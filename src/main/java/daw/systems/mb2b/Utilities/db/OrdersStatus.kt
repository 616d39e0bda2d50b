/*
 * Room entity storing one order's status under its uuid, with contractor id, optional message and
 * error product ids.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import daw.systems.mb2b.Utilities.OrderStatusType

@Entity
data class OrdersStatus(
    @PrimaryKey
    var uuid: String,
    @ColumnInfo
    var contractorId: Int,
    @ColumnInfo
    var status: OrderStatusType,
    @ColumnInfo
    var message: String? = null,
    @ColumnInfo
    val errorProductIds: String? = null
)
