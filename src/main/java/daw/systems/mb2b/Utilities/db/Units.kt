/*
 * Room entity describing one packaging unit of a product: its name, conversion value, weights with
 * their unit labels, and volume.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Units(
    @ColumnInfo var productId: Int, @ColumnInfo var subId: Int, @ColumnInfo var name: String, @ColumnInfo var conversionValue: Double,
    @ColumnInfo var netWeight: Long, @ColumnInfo var grossWeight: Long, @ColumnInfo var netWeightUnit: String,
    @ColumnInfo var grossWeightUnit: String, @ColumnInfo var volume: Double, @ColumnInfo @PrimaryKey var id: Int
)
