/*
 * Room entity for one cart line of a contractor: a product, optionally tied to a product bundle,
 * with quantity, unit, a uuid and creation and update stamps kept as strings.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id defaults to 0, and productBundleId is the only field that may be null.
 */
@Entity
data class Carts (@PrimaryKey var id:Int = 0,
                  @ColumnInfo var contractorId:Int,
                  @ColumnInfo var productId:Int,
                  @ColumnInfo var productBundleId:Long? = null,
                  @ColumnInfo var isBundleActive:Boolean,
                  @ColumnInfo var uuid:String,
                  @ColumnInfo var quantity:Double,
                  @ColumnInfo var unit:String,
                  @ColumnInfo var createdAt:String,
                  @ColumnInfo var updatedAt:String)
