/*
 * Orders history records by category, with null categories first; null records throw.
 */
package app.fileexplorer

import app.browser.model.HistoryRecord as VideoFile
import java.util.Comparator

class VideoModifiedComparator : Comparator<VideoFile?> {
    override fun compare(video1: VideoFile?, video2: VideoFile?): Int {
        return compareValues(video1!!.category, video2!!.category)
    }
}
