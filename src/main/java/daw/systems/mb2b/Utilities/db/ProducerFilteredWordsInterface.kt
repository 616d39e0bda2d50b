/*
 * Room DAO returning every ProducerFilteredWords row as LiveData, which Room re-emits when that
 * table changes.
 */
package daw.systems.mb2b.Utilities.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

@Dao
interface ProducerFilteredWordsInterface {

    @Query(value = "Select * from ProducerFilteredWords")
    fun findAll(): LiveData<List<ProducerFilteredWords>>
}
