/*
 * Orders HistoryRecord entries by their category value, compared as is through
 * Helpers.compareNullable.
 */
package app.fileexplorer

import app.browser.model.HistoryRecord as VideoFile
import java.util.Comparator
import util.Helpers

class VideoDateComparator : Comparator<VideoFile?> {
    override fun compare(o1: VideoFile?, o2: VideoFile?): Int {
        // A null element makes the !! throw.
        val date1 = o1!!.category
        val date2 = o2!!.category
        return Helpers.compareNullable(date1, date2)
    }
}
