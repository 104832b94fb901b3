package app.browser.listeners

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import com.calvetec.browser.foss.activity.NewBrowserActivity

/**
 * Positive button of the "download complete" dialog: opens the list of downloads.
 */
class DownloadDialogPositiveListener(private val activity: NewBrowserActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        try {
            activity.startActivity(Intent.createChooser(Intent(DownloadManager.ACTION_VIEW_DOWNLOADS), null))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
