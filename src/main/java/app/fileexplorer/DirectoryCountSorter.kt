/*
 * Orders groups by how many items each holds, fewest first; null groups throw.
 */
package app.fileexplorer

import app.browser.model.ItemGroup as Directory
import java.util.Comparator

class DirectoryCountSorter : Comparator<Directory<*>?> {
    override fun compare(group1: Directory<*>?, group2: Directory<*>?): Int {
        return compareValues(group1!!.items.size, group2!!.items.size)
    }
}
