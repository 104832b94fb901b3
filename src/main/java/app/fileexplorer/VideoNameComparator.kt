/*
 * Orders history records by lower-cased title, so case is ignored; null titles sort first.
 */
package app.fileexplorer

import app.browser.model.HistoryRecord as VideoFile
import java.util.Comparator

class VideoNameComparator : Comparator<VideoFile?> {
    override fun compare(video1: VideoFile?, video2: VideoFile?): Int {
        return compareValues(video1!!.title?.lowercase(), video2!!.title?.lowercase())
    }
}
