/*
 * Room entity holding a named category image as raw bytes, with an integer priority.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class CategoryImages(
    @PrimaryKey var id: Int,
    @ColumnInfo(name = "name") var name: String,
    @ColumnInfo(name = "data") var data: ByteArray,
    @ColumnInfo(name = "priority") var priority:Int)
