/*
 * Stores one order line: product, quantity, price, unit and an exported flag.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With no tableName, the table takes the class name; SQLite matches it case-insensitively, so
 * queries on "orders" reach it.
 */
@Entity
data class Orders(
    @PrimaryKey
    var id: Int,
    @ColumnInfo
    var orderId: Int,
    @ColumnInfo
    var productId: Int,
    @ColumnInfo
    var quantity: Double,
    @ColumnInfo
    var price: Double,
    @ColumnInfo
    var unit: String,
    @ColumnInfo
    var exported: Boolean,
    @ColumnInfo
    var createdAt: String,
    @ColumnInfo
    var updatedAt: String?
)
