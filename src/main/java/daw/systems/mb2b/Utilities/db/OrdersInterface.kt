/*
 * Reads and writes Orders and OrdersStatus rows through Room. Each method blocks the calling
 * thread.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface OrdersInterface {
    @Query("select * from orders")
    fun getAll(): List<Orders>

    @Query("select * from orders where id = :id")
    fun findById(id: Int): Orders

    @Insert
    fun insertAll(vararg orders: Orders)

    /**
     * Uses the same abort-on-conflict default as insertAll, so an existing primary key throws.
     */
    @Insert
    fun insertOrderStatus(vararg orders: OrdersStatus)

    /**
     * Room matches the row by primary key only and ignores the other fields; an unknown key
     * deletes nothing.
     */
    @Delete
    fun delete(order: Orders)

    @Delete
    fun deleteOrderStatus(status: OrdersStatus)

    /**
     * Rows are matched by primary key, so updating an id that is not stored changes nothing.
     */
    @Update
    fun updateOrders(vararg orders: Orders)

    @Update
    fun updateOrderStatus(vararg orders: OrdersStatus)

    /**
     * Returns null when the contractor has no status row.
     */
    @Query("select * from orders_status where orderId = :orderId")
    fun getOrderStatus(contractorId: Int) : OrdersStatus?

}
