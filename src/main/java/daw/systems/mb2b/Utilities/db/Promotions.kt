/*
 * Room table with one promotion per caller-supplied id. It holds display names, type and state
 * codes, several priorities, and a validity period kept as text.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Deprecated(
    message = "Most of these fields are not used and can be removed, all from Promotion class"
)
/**
 * Queries prefer customName and fall back to acronym when it is null. A repeated id makes a
 * default insert fail.
 */
@Entity
data class Promotions(
    @PrimaryKey(autoGenerate = false)
    var id: Int,
    @ColumnInfo
    var customName: String?,
    @ColumnInfo
    var acronym: String?,
    @ColumnInfo
    var type: Int?,
    @ColumnInfo
    var state: Int?,
    @ColumnInfo
    var comment: String?,
    @ColumnInfo
    var customDetails: String?,
    @ColumnInfo
    var priority: Int,
    @ColumnInfo
    var priorityLp: Int?,
    @ColumnInfo
    var localPriority: Int?,
    @ColumnInfo
    var validFrom: String,
    @ColumnInfo
    var validTo: String
)
