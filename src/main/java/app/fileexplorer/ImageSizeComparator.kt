/*
 * Orders tab records by the byte length of the file named by url; missing files count as 0.
 */
package app.fileexplorer

import app.browser.model.TabRecord as ImageFile
import java.io.File
import java.util.Comparator

class ImageSizeComparator : Comparator<ImageFile?> {
    override fun compare(image1: ImageFile?, image2: ImageFile?): Int {
        return compareValues(File(image1!!.url!!).length(), File(image2!!.url!!).length())
    }
}
