/*
 * Sorts media items by the size of the file at path, smallest first; null items throw.
 */
package app.fileexplorer

import app.browser.model.FileItem as MediaFile
import java.io.File
import java.util.Comparator

class MediaSizeSorter : Comparator<MediaFile?> {
    override fun compare(fileItem1: MediaFile?, fileItem2: MediaFile?): Int {
        return compareValues(File(fileItem1!!.path).length(), File(fileItem2!!.path).length())
    }
}
