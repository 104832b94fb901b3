/*
 * Orders ItemGroup entries by how many items each holds, comparing the two sizes through
 * Helpers.compareNullable.
 */
package app.fileexplorer

import app.browser.model.ItemGroup as Directory
import java.util.Comparator
import util.Helpers

class DirectoryChildCountComparator : Comparator<Directory<*>?> {
    override fun compare(o1: Directory<*>?, o2: Directory<*>?): Int {
        // The size is never null, so only a null element fails here.
        val items1 = o1!!.items.size
        val items2 = o2!!.items.size
        return Helpers.compareNullable(items1, items2)
    }
}
