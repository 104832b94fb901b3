/*
 * Orders BookmarkRecord entries by their note field, compared as is through
 * Helpers.compareNullable.
 */
package app.fileexplorer

import app.browser.model.BookmarkRecord as AudioFile
import java.util.Comparator
import util.Helpers

class AudioTitleComparator : Comparator<AudioFile?> {
    override fun compare(o1: AudioFile?, o2: AudioFile?): Int {
        // A null element makes the !! throw.
        return Helpers.compareNullable(o1!!.note, o2!!.note)
    }
}
