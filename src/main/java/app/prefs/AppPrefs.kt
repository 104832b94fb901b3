package app.prefs

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.preference.PreferenceManager

/**
 * Preferences of the download engine, kept in the default shared preferences.
 */
object AppPrefs {
    /** Folder (as a Uri string) that downloads are written to; the public Downloads folder until set. */
    @JvmField
    val download_folder = StringPref("download_folder") {
        Uri.fromFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)).toString()
    }

    class StringPref(val key: String, private val defaultValue: () -> String) {
        fun get(context: Context): String =
            PreferenceManager.getDefaultSharedPreferences(context).getString(key, null) ?: defaultValue()
    }
}
