package daw.systems.mb2b

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt
import androidx.datastore.preferences.core.Preferences

val dataStoreDelegate = PreferenceDataStoreDelegateKt.a()
/**
 * Keeping the delegate at top level gives one DataStore per process.
 */
val Context.dataStore: DataStore<Preferences> by dataStoreDelegate
