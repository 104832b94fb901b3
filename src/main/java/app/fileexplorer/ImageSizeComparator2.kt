/*
 * Orders TabRecord entries by the byte length of the file at each url, via
 * Helpers.compareNullable.
 */
package app.fileexplorer

import app.browser.model.TabRecord as ImageFile
import java.io.File
import java.util.Comparator
import util.Helpers

class ImageSizeComparator2 : Comparator<ImageFile?> {
    override fun compare(o1: ImageFile?, o2: ImageFile?): Int {
        // A missing file measures 0 bytes.
        val file1 = File(o1!!.url)
        val file2 = File(o2!!.url)
        return Helpers.compareNullable(file1.length(), file2.length())
    }
}
