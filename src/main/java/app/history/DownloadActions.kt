package app.history

import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.browser.R
import com.calvetec.browser.data.model.download.DownloadFileInfo

/**
 * Base of the older downloads list adapter: a row's overflow button (DownloadItemClickListener
 * kind 0) opens [showPopupMenu], whose entries hand the row to [listener]. Nothing in the app
 * builds such a list today; DownloadsAdapter serves the downloads screen.
 */
abstract class DownloadActions(@JvmField val listener: Listener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** What the row menu asks for. */
    interface Listener {
        fun onOpen(info: DownloadFileInfo)
        fun onCopyUrl(url: String?)
        fun onRemove(info: DownloadFileInfo)
        fun onDetails(info: DownloadFileInfo)
        fun onShare(info: DownloadFileInfo)
    }

    companion object {
        /** The row menu: open, copy URL, remove, details and share, in that order. */
        @JvmStatic
        fun showPopupMenu(actions: DownloadActions, view: View, info: DownloadFileInfo) {
            PopupMenu(view.context, view).apply {
                menu.add(0, 2131361869, 0, R.string.string_7f130474)
                    .setOnMenuItemClickListener(DownloadItemMenuListener(actions, info))
                menu.add(0, 2131361870, 1, R.string.string_7f130618)
                    .setOnMenuItemClickListener(DownloadCopyUrlMenuListener(actions, info))
                menu.add(0, 2131361871, 2, R.string.string_7f130609)
                    .setOnMenuItemClickListener(DownloadRemoveMenuListener(actions, info))
                menu.add(0, 2131361854, 3, R.string.download_details)
                    .setOnMenuItemClickListener(DownloadDetailMenuListener(actions, info))
                menu.add(0, View.NO_ID, 4, R.string.download_share)
                    .setOnMenuItemClickListener(DownloadShareMenuListener(actions, info))
            }.show()
        }
    }
}
