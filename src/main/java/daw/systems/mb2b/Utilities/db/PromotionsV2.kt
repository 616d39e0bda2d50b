/*
 * Room entity for a promotion keyed by its own id, pointing back to an original promotion id and
 * carrying an optional name, acronym and link.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * No tableName is given, so Room names the table after the class. validFrom and validTo are plain
 * strings, so any query compares them as text.
 */
@Entity
@Deprecated("")
data class PromotionsV2(
    @PrimaryKey
    var id: Int,
    @ColumnInfo
    var originalPromotionId: Int,
    @ColumnInfo
    var customName: String?,
    @ColumnInfo
    var acronym: String?,
    @ColumnInfo
    var type: PromotionType,
    @ColumnInfo
    var validFrom: String,
    @ColumnInfo
    var validTo: String,
    @ColumnInfo
    var url: String?
)
