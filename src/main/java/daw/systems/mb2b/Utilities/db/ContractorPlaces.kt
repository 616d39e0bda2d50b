/*
 * Room entity for the contractor_places table, linking a user to a contractor with an optional
 * last synchronization time.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.OffsetDateTime

@Entity(tableName = "contractor_places")
data class ContractorPlaces(
    @PrimaryKey
    var id: Int,
    @ColumnInfo
    var userId: Int,
    @ColumnInfo
    var contractorId: Int,
    @ColumnInfo(name = "last_synchronization_date")
    var lastSyncDate: OffsetDateTime?
)
