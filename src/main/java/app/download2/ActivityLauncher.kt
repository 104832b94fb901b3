package app.download2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Starts activities for browser actions.
 */
object ActivityLauncher {
    /** Opens [uri] with the app that handles it (a web page in a browser); nothing if none does. */
    @JvmStatic
    fun openUrl(activity: Activity, uri: Uri) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
