package utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import app.adapter.ResultCallback
import app.fileexplorer.FilterPreferences

/**
 * Checks storage access for a picker before it lists files. With access the callback gets true
 * at once; without it the access request is started and the callback gets false.
 */
object StorageAccessHelper {
    const val REQUEST_CODE = 2296

    /**
     * suffixes are the file endings the caller will list; the access needed is the same for all.
     */
    @JvmStatic
    fun request(activity: Activity, callback: ResultCallback, suffixes: Array<String>?) {
        val preferences = FilterPreferences.getInstance()!!
        preferences.init(activity)
        if (preferences.hasStorageAccess()) {
            callback.onResult(true)
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // All-files access is granted on a settings screen, for this app where the screen
            // exists, else on the general list.
            try {
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.data = Uri.parse("package:" + activity.packageName)
                activity.startActivityForResult(intent, REQUEST_CODE)
            } catch (e: Exception) {
                activity.startActivityForResult(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), REQUEST_CODE)
            }
        } else {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_CODE
            )
        }
        callback.onResult(false)
    }
}
