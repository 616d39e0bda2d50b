/*
 * Makes sure the app has a stored UUID and then posts the device metadata with it. The UUID is
 * read from the DataStore. If it is absent, one is created and read back before
 * SyncHelper.postMetaData is called.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import androidx.datastore.preferences.core.edit
import daw.systems.mb2b.Utilities.DataHolder
import daw.systems.mb2b.dataStore
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

internal suspend fun sendMetaData(helper: SyncHelper) {
    val dataStore = helper.context.dataStore
    // firstOrNull takes one snapshot of the preferences; the value is null when the key was never
    // written.
    var it = dataStore.data.map {
        it[DataHolder.applicationUUID]
    }.firstOrNull()
    if (it == null) {
        dataStore.edit {
            createAppUUID(it)
        }
        // Read again after edit so the UUID just written is the one that is sent.
        it = dataStore.data.map {
            it[DataHolder.applicationUUID]
        }.firstOrNull()
    }
    SyncHelper.postMetaData(helper,it!!)
}
