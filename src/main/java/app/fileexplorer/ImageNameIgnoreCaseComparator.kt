/*
 * Orders tab records by lower-cased title, so case is ignored; a null title sorts first.
 */
package app.fileexplorer

import app.browser.model.TabRecord as ImageFile
import java.util.Comparator

class ImageNameIgnoreCaseComparator : Comparator<ImageFile?> {
    override fun compare(image1: ImageFile?, image2: ImageFile?): Int {
        return compareValues(image1!!.title?.lowercase(), image2!!.title?.lowercase())
    }
}
