package util

import analytics.AppFonts
import android.content.Context
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Small app helpers: the analytics client and boolean flags in the default SharedPreferences
 * (IS_PREMIUM_ACTIVE, SHOW_ADS).
 */
object AppUtils {

    /**
     * The app's analytics client, set at start-up by AnalyticInitializer (in AppFonts). Reading it
     * before that throws, which every caller catches.
     */
    val firebaseAnalytics: FirebaseAnalytics
        get() = AppFonts.mFirebaseAnalytics

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue)
    }
}
