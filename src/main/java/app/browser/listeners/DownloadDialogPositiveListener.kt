package app.browser.listeners

import android.content.DialogInterface
import com.calvetec.browser.foss.activity.NewBrowserActivity

/**
 * Positive button of the "download complete" dialog: opens the app's downloads list, where
 * DownloadService's files are (the system Downloads app does not know them).
 */
class DownloadDialogPositiveListener(private val activity: NewBrowserActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.openDownloads()
    }
}
