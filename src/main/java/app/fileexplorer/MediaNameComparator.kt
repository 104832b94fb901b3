/*
 * Orders FileItem entries by name, ignoring case, through Helpers.compareNullable.
 */
package app.fileexplorer

import app.browser.model.FileItem as MediaFile
import java.util.Comparator
import util.Helpers

class MediaNameComparator : Comparator<MediaFile?> {
    override fun compare(o1: MediaFile?, o2: MediaFile?): Int {
        // The name is lowercased with no null check, and a null element throws.
        val name1 = o1!!.name.lowercase()
        val name2 = o2!!.name.lowercase()
        return Helpers.compareNullable(name1, name2)
    }
}
