/*
 * Orders BookmarkRecord entries by title, ignoring case, by passing the lowercased titles to
 * Helpers.compareNullable.
 */
package app.fileexplorer

import app.browser.model.BookmarkRecord as AudioFile
import java.util.Comparator
import util.Helpers

class AudioNameCopyComparator : Comparator<AudioFile?> {
    override fun compare(o1: AudioFile?, o2: AudioFile?): Int {
        // A null element throws NullPointerException here, while a null title stays null.
        val name1 = o1!!.title?.lowercase()
        val name2 = o2!!.title?.lowercase()
        return Helpers.compareNullable(name1, name2)
    }
}
