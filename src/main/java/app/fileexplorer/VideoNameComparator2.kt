/*
 * Orders HistoryRecord entries by title, ignoring case, through Helpers.compareNullable.
 */
package app.fileexplorer

import app.browser.model.HistoryRecord as VideoFile
import java.util.Comparator
import util.Helpers

class VideoNameComparator2 : Comparator<VideoFile?> {
    override fun compare(o1: VideoFile?, o2: VideoFile?): Int {
        // A null element throws NullPointerException, while a null title passes on as null.
        val name1 = o1!!.title?.lowercase()
        val name2 = o2!!.title?.lowercase()
        return Helpers.compareNullable(name1, name2)
    }
}
