/*
 * Writes the token under the AUTH_TOKEN key and, only after that edit has been persisted, sets the
 * IS_LOGGED_IN flag in PreferenceStore.
 */
package app.onboarding

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.prefs.PreferenceStore
import com.calvetec.browser.ui.onboarding.SplashActivity

suspend fun SplashActivity.saveAuthToken(authToken: String) {
        PreferenceStore.getDataStore(this).edit { preferences ->
            preferences[stringPreferencesKey("AUTH_TOKEN")] = authToken
        }
        PreferenceStore.setFlag(this, "IS_LOGGED_IN")
    }
