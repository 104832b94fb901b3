package util

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Small app helpers: the analytics instance and boolean flags in the default SharedPreferences
 * (IS_PREMIUM_ACTIVE, SHOW_ADS).
 */
object AppUtils {

    private var analytics: FirebaseAnalytics? = null

    /**
     * The app's analytics. Set up by [putBoolean]/[getBoolean] from the first context they see;
     * before that it throws, which every caller catches.
     */
    val firebaseAnalytics: FirebaseAnalytics
        get() = analytics ?: throw UninitializedPropertyAccessException("firebaseAnalytics")

    private fun prefs(context: Context) = context.applicationContext.let { appContext ->
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(appContext)
        }
        PreferenceManager.getDefaultSharedPreferences(appContext)
    }

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean {
        return prefs(context).getBoolean(key, defaultValue)
    }
}
