/*
 * Keeps the file explorer's filter and sort choice in a private SharedPreferences file and checks
 * storage permission. getInstance lazily creates one shared instance, and init must run before the
 * other calls, since they dereference prefs or appContext. Filter and sort share a single key, so
 * writing one replaces the other.
 */
package app.fileexplorer

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat

class FilterPreferences {
    private var appContext: Context? = null
    var prefs: SharedPreferences? = null

    /**
     * Only the first context and the first prefs stick; later calls change nothing.
     */
    fun init(aContext: Context) {
        if (appContext == null) appContext = aContext
        if (prefs == null) {
            // Mode 0 is MODE_PRIVATE, so only this app reads the file.
            prefs = appContext!!.getSharedPreferences(
                "FILE_EXP_SDK",
                0
            )
        }
    }

    fun putInt(key: String, value: Int) {
        val editor = prefs!!.edit()
        editor.putInt(key, value)
        // commit writes synchronously on the calling thread, and its success flag is dropped.
        editor.commit()
    }

    fun setFilterValue(value: String?) {
        val editor = prefs!!.edit()
        editor.putString("FILTER_VALUE", value)
        editor.commit()
    }

    fun getFilterValue(defaultValue: String?): String? {
        // defaultValue is returned when nothing has been stored yet.
        return prefs!!.getString("FILTER_VALUE", defaultValue)
    }

    /**
     * The pickers keep their sort name ("Normal", "File name", "File type", "File size") under the
     * same key as the filter value.
     */
    fun setSortType(value: String?) = setFilterValue(value)

    fun getValue(defaultValue: String?): String? = getFilterValue(defaultValue)

    /**
     * Up to API 29 the read and write permissions decide; from 30 on, all-files access decides.
     * Requires init first.
     */
    fun hasStorageAccess(): Boolean {
        // Without init this returns false rather than throwing.
        val context = appContext ?: return false
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        } else {
            Environment.isExternalStorageManager()
        }
    }

    companion object {
        /**
         * Volatile so a thread reading outside the lock sees the published instance.
         */
        @Volatile
        private var instance: FilterPreferences? = null

        fun getInstance(): FilterPreferences? {
            if (instance == null) {
                synchronized(FilterPreferences::class.java) {
                    // Checked again inside the lock so two racing threads still create just one
                    // instance.
                    if (instance == null) {
                        instance = FilterPreferences()
                    }
                }
            }
            return instance
        }
    }
}
