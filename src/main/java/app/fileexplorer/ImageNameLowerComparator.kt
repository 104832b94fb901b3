/*
 * Compares lower-cased titles, so "Beach" and "beach" tie; null titles come first, null records
 * throw.
 */
package app.fileexplorer

import app.browser.model.TabRecord as ImageFile
import java.util.Comparator

class ImageNameLowerComparator : Comparator<ImageFile?> {
    override fun compare(image1: ImageFile?, image2: ImageFile?): Int {
        return compareValues(image1!!.title?.lowercase(), image2!!.title?.lowercase())
    }
}
