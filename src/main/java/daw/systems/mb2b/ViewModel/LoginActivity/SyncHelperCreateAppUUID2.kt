/*
 * Writes a new random UUID string into the given preferences under DataHolder.applicationUUID,
 * replacing any existing value.
 */
package daw.systems.mb2b.ViewModel.LoginActivity

import androidx.datastore.preferences.core.MutablePreferences
import daw.systems.mb2b.Utilities.DataHolder
import java.util.UUID

internal fun createAppUUID(it: MutablePreferences) {
    it[DataHolder.applicationUUID] = UUID.randomUUID().toString()
}
