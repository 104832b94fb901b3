/*
 * Keeps process-wide state in one Kotlin object: the analytics client, two cached
 * SharedPreferences slots and the app typeface, plus helpers around them. Every preference write
 * funnels into put, which picks the typed editor method from the value's runtime type. Every read
 * goes straight to the default preferences with fixed fallbacks (null, false, 0). Analytics calls
 * check that mFirebaseAnalytics has been assigned, so events sent before AnalyticInitializer runs
 * are dropped rather than thrown on. toBundle maps values to typed Bundle entries in the same way
 * put does for preferences.
 */
package analytics

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File

/**
 * App-wide holder: the analytics context and client (set by AnalyticInitializer), the default
 * SharedPreferences with typed get/put helpers, and the shared app typeface. Callers reach the
 * one object under several names (INSTANCE, instance, Analytics, Preferences, ...).
 */
object AppFonts {
    /**
     * All six fields point at this same object, so a write through any of them (for example
     * Preferences.typeface) is seen under every other name and through INSTANCE.
     */
    @JvmField val instance: AppFonts = this
    @JvmField val Analytics: AppFonts = this
    @JvmField val analytics: AppFonts = this
    @JvmField val tracker: AppFonts = this
    @JvmField val Preferences: AppFonts = this
    @JvmField val Companion: AppFonts = this

    const val CLICK_EVENT = "click_event"

    /** Set by AnalyticInitializer; reading either from Kotlin before that throws. */
    lateinit var sAppContext: Context
    /**
     * Only logEvent and setUserProperty check isInitialized; any other read of this property
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    /** The default SharedPreferences, cached by the callers on first use. */
    @JvmField var preferences: SharedPreferences? = null
    @JvmField var sharedPreferences: SharedPreferences? = null
    /**
     * prefs reads and writes sharedPreferences only, never the separate preferences field, so a
     * value cached in one is not visible through the other.
     */
    var prefs: SharedPreferences?
        get() = sharedPreferences
        set(value) {
            sharedPreferences = value
        }

    /** The regular (weight 400) app font, null until FontLoader has fetched it. */
    @JvmField var typeface: Typeface? = null
    /**
     * regularTypeface and getTypeface() both read the same typeface field, so they can never
     * disagree.
     */
    var regularTypeface: Typeface?
        get() = typeface
        set(value) {
            typeface = value
        }

    fun getTypeface(): Typeface? = typeface

    /**
     * Every get and put here looks the preferences up afresh through this call; the cached
     * preferences and sharedPreferences fields play no part in what is read or written.
     */
    private fun defaultPrefs(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /** Stores [value] under [key] with the type it has; null removes the key. */
    fun put(context: Context, key: String, value: Any?) {
        val editor = defaultPrefs(context).edit()
        // The null check comes first so null removes the key. Types with no branch fall to
        // toString: put(ctx, "k", 2.5) stores the String "2.5", and getInt(ctx, "k") on that key
        // would then fail.
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply updates the in-memory values at once and writes to disk in the background,
        // reporting no success or failure to the caller.
        editor.apply()
    }

    fun putValue(context: Context, key: String, value: Any?) = put(context, key, value)
    fun putPref(context: Context, key: String, value: Any?) = put(context, key, value)
    fun savePreference(context: Context, key: String, value: Any?) = put(context, key, value)
    fun setPreference(context: Context, key: String, value: Any?) = put(context, key, value)
    fun putString(context: Context, key: String, value: String?) = put(context, key, value)
    fun setPref(context: Context, key: String, value: String?) = put(context, key, value)
    fun putBoolean(context: Context, key: String, value: Boolean) = put(context, key, value)
    fun saveBoolean(context: Context, key: String, value: Boolean) = put(context, key, value)
    fun putInt(context: Context, key: String, value: Int) = put(context, key, value)
    fun saveInt(context: Context, key: String, value: Int) = put(context, key, value)
    fun setCounter(context: Context, key: String, value: Int) = put(context, key, value)

    fun getString(context: Context, key: String): String? = defaultPrefs(context).getString(key, null)
    fun getPref(context: Context, key: String): String = getString(context, key) ?: ""
    /**
     * A missing key reads as false here and as 0 in getInt; a key holding another type makes
     * SharedPreferences throw ClassCastException.
     */
    fun getBoolean(context: Context, key: String): Boolean = defaultPrefs(context).getBoolean(key, false)
    fun getBooleanPref(context: Context, key: String): Boolean = getBoolean(context, key)
    fun getPreference(context: Context, key: String): Boolean = getBoolean(context, key)
    fun getInt(context: Context, key: String): Int = defaultPrefs(context).getInt(key, 0)
    fun getCounter(context: Context, key: String): Int = getInt(context, key)

    /** Logs to the analytics client; does nothing before AnalyticInitializer has set it. */
    fun logEvent(name: String, params: Bundle?) {
        if (::mFirebaseAnalytics.isInitialized) {
            mFirebaseAnalytics.logEvent(name, params)
        }
    }

    /**
     * The cast picks the Bundle overload; a bare null would match both the Bundle and the String
     * forms.
     */
    fun logEvent(name: String) = logEvent(name, null as Bundle?)

    /** Logs [name] with [value] under the event's own name as the one parameter. */
    fun logEvent(name: String, value: String?) {
        val bundle = Bundle()
        // For example, logEvent("theme", "dark") sends event "theme" with the single parameter
        // theme=dark.
        bundle.putString(name, value)
        logEvent(name, bundle)
    }

    /**
     * category becomes the event name, and action and label are sent as two string parameters.
     */
    fun logEvent(category: String, action: String, label: String) {
        val bundle = Bundle()
        bundle.putString("action", action)
        bundle.putString("label", label)
        logEvent(category, bundle)
    }

    /**
     * This goes through the name-as-key form, so screen is stored under the event's own name, not
     * under a "screen" key.
     */
    fun logScreenEvent(name: String, screen: String?) = logEvent(name, screen)
    fun logEventWithBundle(name: String, params: Bundle?) = logEvent(name, params)
    fun track(name: String) = logEvent(name)

    fun toBundle(map: Map<String, Any?>): Bundle {
        val bundle = Bundle()
        for ((key, value) in map) {
            when (value) {
                // Float has no branch, so 1.5f is sent as the String "1.5", while a Double keeps
                // its numeric type.
                null -> bundle.putString(key, null)
                is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
        return bundle
    }

    fun toParams(map: Map<String, Any?>): Bundle = toBundle(map)

    fun setUserProperty(name: String, value: String?) {
        if (::mFirebaseAnalytics.isInitialized) {
            mFirebaseAnalytics.setUserProperty(name, value)
        }
    }

    fun getDeviceType(context: Context): String {
        // smallestScreenWidthDp is the shorter screen side in dp and does not change on rotation:
        // 600 gives "Tablet", 599 gives "Phone", and an undefined value also gives "Phone".
        val smallestWidthDp = context.resources.configuration.smallestScreenWidthDp
        return if (smallestWidthDp != Configuration.SMALLEST_SCREEN_WIDTH_DP_UNDEFINED &&
            smallestWidthDp >= 600
        ) "Tablet" else "Phone"
    }

    /** True on test-keys builds or when an su binary is on one of the usual paths. */
    fun isRooted(): Boolean {
        // Build.TAGS may be null; the safe call together with == true treats null as not
        // test-keys.
        if (Build.TAGS?.contains("test-keys") == true) {
            return true
        }
        val suPaths = arrayOf(
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su"
        )
        // any stops at the first path that exists.
        return suPaths.any { File(it).exists() }
    }
}
