package share

import android.app.Activity
import android.content.Intent

/**
 * Sharing from lists and dialogs.
 */
object ShareUtils {
    /** Offers [url] as plain text to the apps that can share it. */
    @JvmStatic
    fun shareUrl(activity: Activity, url: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, url)
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
