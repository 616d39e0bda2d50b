/*
 * Defines the Room table row for a brochure: a numeric key, a name, optional metadata text and
 * byte content, a validity window and an optional version number.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.time.OffsetDateTime

@Entity
data class Brochures(

        @PrimaryKey
        var id: Int,

        @ColumnInfo
        var name: String,

        @ColumnInfo(name = "metadata")
        var metadata: String?,

        @ColumnInfo
        var data: ByteArray?,

        @ColumnInfo
        var validFrom: OffsetDateTime,

        @ColumnInfo
        var validTo: OffsetDateTime,

        @ColumnInfo(name = "version")
        var version: Int?,
)
