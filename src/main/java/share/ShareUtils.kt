package share

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast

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

    /** Offers [text] as plain text to the apps that can share it; the same as [shareUrl]. */
    @JvmStatic
    fun shareText(activity: Activity, text: String) = shareUrl(activity, text)

    /**
     * Sends [text] to one app ([packageName], e.g. WhatsApp or Facebook); when that app is not
     * installed, the usual share chooser opens instead.
     */
    @JvmStatic
    fun shareToApp(context: Context, packageName: String, text: String?) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
            .setPackage(packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            intent.setPackage(null)
            context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /** The same as [shareToApp] (the Instagram icon of the share sheets). */
    @JvmStatic
    fun shareToPackage(context: Context, packageName: String, text: String?) =
        shareToApp(context, packageName, text)

    /** Puts [url] on the clipboard and says so. */
    @JvmStatic
    fun copyToClipboard(context: Context, url: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("url", url))
        Toast.makeText(context, "Link copied", Toast.LENGTH_SHORT).show()
    }
}
