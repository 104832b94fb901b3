package app.format

import com.calvetec.browser.data.model.download.DownloadFileInfo
import utils.FileSizeFormatter

/** Formats of the downloads list (DownloadsAdapter rows, DownloadFragment analytics). */
object DateFormats {
    /** The download's size, e.g. "1.5 MB"; "-" while it is not known (size -1). */
    @JvmStatic
    fun formatSize(info: DownloadFileInfo): String =
        if (info.size < 0) "-" else FileSizeFormatter.formatSize(info.size)
}

/** A stored time (milliseconds since the epoch) in [pattern], in the device's time zone. */
fun formatDate(time: Long, pattern: String): String = dates.DateFormats.format(time, pattern)

/**
 * The status text of a row: the size of a download. States that have their own label (2, 4, 512)
 * get it from the adapter instead.
 */
fun DownloadFileInfo.statusLabel(): String = DateFormats.formatSize(this)
