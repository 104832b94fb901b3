/*
 * Sends the user to grant storage access from a dialog's positive button, choosing by Android
 * version between the all-files access settings screen and a runtime storage permission request.
 */
package app.browser.listeners

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat

/**
 * Positive button of a permission prompt. Kind 1 (PermissionUtils.showPermissionDialog): asks for
 * the storage access downloads need: all-files access from Android 11, else the storage
 * permissions.
 */
class SettingsClickListener2(private val activity: Activity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind != 1) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                // The package URI opens this app's own all-files access toggle; if nothing handles
                // it, the general all-files access list opens instead, and a missing handler there
                // propagates.
                activity.startActivity(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.packageName)))
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
            }
        } else {
            // Below Android 11 the answer comes back to the activity's onRequestPermissionsResult
            // with request code 1.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_REQUEST)
        }
    }

    companion object {
        private const val STORAGE_REQUEST = 1
    }
}
