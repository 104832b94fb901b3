/*
 * Orders history records by the byte length of the file at url; missing files count as 0.
 */
package app.fileexplorer

import app.browser.model.HistoryRecord as VideoFile
import java.io.File
import java.util.Comparator

class VideoSizeComparator : Comparator<VideoFile?> {
    override fun compare(video1: VideoFile?, video2: VideoFile?): Int {
        return compareValues(File(video1!!.url!!).length(), File(video2!!.url!!).length())
    }
}
