/*
 * Orders FileItem entries by path, compared as is through Helpers.compareNullable.
 */
package app.fileexplorer

import app.browser.model.FileItem as MediaFile
import java.util.Comparator
import util.Helpers

class MediaPathComparator : Comparator<MediaFile?> {
    override fun compare(o1: MediaFile?, o2: MediaFile?): Int {
        // A null element makes the !! throw.
        return Helpers.compareNullable(o1!!.path, o2!!.path)
    }
}
