/*
 * Room entity for table brochure_contractors, where each row links a brochure_id to a
 * contractor_id under its own primary key id.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "brochure_contractors")
data class BrochureContractors(
    @PrimaryKey var id: Int,
    @ColumnInfo var brochure_id: Int,
    @ColumnInfo var contractor_id: Int
){}
