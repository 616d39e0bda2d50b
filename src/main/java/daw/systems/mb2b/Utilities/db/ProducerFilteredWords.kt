/*
 * Room entity holding one word per integer id, both stored as columns.
 */
package daw.systems.mb2b.Utilities.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ProducerFilteredWords(
    @ColumnInfo
    @PrimaryKey
    var id: Int,
    @ColumnInfo
    var word: String
)
