/*
 * Sorts tab records by tabIcon ascending, with a null tabIcon before any value; a null record
 * throws.
 */
package app.fileexplorer

import app.browser.model.TabRecord as ImageFile
import java.util.Comparator

class ImageModifiedSorter : Comparator<ImageFile?> {
    override fun compare(image1: ImageFile?, image2: ImageFile?): Int {
        return compareValues(image1!!.tabIcon, image2!!.tabIcon)
    }
}
