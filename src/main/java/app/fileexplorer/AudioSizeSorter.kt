/*
 * Sorts audio records by the byte length of the file at each url, ascending.
 */
package app.fileexplorer

import app.browser.model.BookmarkRecord as AudioFile
import java.io.File
import java.util.Comparator

class AudioSizeSorter : Comparator<AudioFile?> {
    override fun compare(audio1: AudioFile?, audio2: AudioFile?): Int {
        // A null record or url throws; a file that does not exist counts as length 0.
        return compareValues(File(audio1!!.url!!).length(), File(audio2!!.url!!).length())
    }
}
