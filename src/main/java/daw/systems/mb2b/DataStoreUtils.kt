/*
 * Declares one app-wide Preferences DataStore named settings, exposed on Context so all callers
 * share one instance.
 */
package daw.systems.mb2b

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val dataStoreDelegate = preferencesDataStore(name = "settings")
val Context.dataStore: DataStore<Preferences> by dataStoreDelegate
