package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** One DataStore per process, kept in the file "app_preferences". */
private val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(name = "app_preferences")

/**
 * The app's DataStore preferences: boolean flags such as TERMS_AND_CONDITIONS and IS_LOGGED_IN,
 * and the store itself for other keys (AUTH_TOKEN).
 */
object PreferenceStore {

    fun getDataStore(context: Context): DataStore<Preferences> = context.applicationContext.appDataStore

    /** The flag's current and later values; a key never written reads as false. */
    fun observe(context: Context, key: String): Flow<Boolean> =
        getDataStore(context).data.map { preferences -> preferences[booleanPreferencesKey(key)] ?: false }

    suspend fun save(context: Context, key: String, value: Boolean = true) {
        getDataStore(context).edit { preferences -> preferences[booleanPreferencesKey(key)] = value }
    }

    /** Sets the flag to true. */
    suspend fun setFlag(context: Context, key: String) {
        save(context, key, true)
    }
}
