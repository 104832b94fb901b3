/*
 * Orders audio records by the byte length of the file at each url, smallest first.
 */
package app.fileexplorer

import app.browser.model.BookmarkRecord as AudioFile
import java.io.File
import java.util.Comparator

class AudioSizeComparator : Comparator<AudioFile?> {
    override fun compare(audio1: AudioFile?, audio2: AudioFile?): Int {
        // Null records or urls throw; a missing file has length 0, so it sorts first.
        return compareValues(File(audio1!!.url!!).length(), File(audio2!!.url!!).length())
    }
}
