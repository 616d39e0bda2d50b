/*
 * Room entity storing string settings as name-value rows, each tagged with the contractor it
 * belongs to.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class AppConfig(

    @PrimaryKey
    @ColumnInfo
    var id: Long,

    @ColumnInfo
    var name: String,

    @ColumnInfo
    var value: String,

    @ColumnInfo
    var contractorId: Int
)
