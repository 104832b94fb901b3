/*
 * Orders tab records by tabIcon through compareValues, null values first; null records throw.
 */
package app.fileexplorer

import app.browser.model.TabRecord as ImageFile
import java.util.Comparator

class ImageModifiedComparator : Comparator<ImageFile?> {
    override fun compare(image1: ImageFile?, image2: ImageFile?): Int {
        return compareValues(image1!!.tabIcon, image2!!.tabIcon)
    }
}
