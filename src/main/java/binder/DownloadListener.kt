package binder

import com.calvetec.browser.data.model.download.DownloadFileInfo

/**
 * Download list updates that the client of DownloadService hands to its screens.
 */
interface DownloadListener {
    interface Callback {
        /** The whole list of downloads. */
        fun onDownloadsLoaded(downloads: List<DownloadFileInfo?>)

        /** One download changed (state or progress). */
        fun onDownloadUpdated(download: DownloadFileInfo)
    }
}
