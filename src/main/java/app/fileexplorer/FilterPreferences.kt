package app.fileexplorer

import android.content.Context
import android.content.SharedPreferences

class FilterPreferences {
    private var appContext: Context? = null
    var prefs: SharedPreferences? = null

    fun init(aContext: Context) {
        // The first context is kept; later init calls don't replace it.
        if (appContext == null) appContext = aContext
        if (prefs == null) {
            prefs = appContext!!.getSharedPreferences(
                "FILE_EXP_SDK",
                0
            )
        }
    }

    fun putInt(key: String, value: Int) {
        // Requires init first; otherwise prefs!! throws NullPointerException.
        val editor = prefs!!.edit()
        editor.putInt(key, value)
        // commit writes synchronously and blocks until the value is stored.
        editor.commit()
    }

    fun setFilterValue(value: String?) {
        val editor = prefs!!.edit()
        editor.putString("FILTER_VALUE", value)
        editor.commit()
    }

    fun getFilterValue(defaultValue: String?): String? {
        return prefs!!.getString("FILTER_VALUE", defaultValue)
    }

    companion object {
        @Volatile
        private var instance: FilterPreferences? = null

        fun getInstance(): FilterPreferences? {
            // Double-checked locking; @Volatile lets other threads see the new instance.
            if (instance == null) {
                synchronized(FilterPreferences::class.java) {
                    if (instance == null) {
                        instance = FilterPreferences()
                    }
                }
            }
            return instance
        }
    }
}
