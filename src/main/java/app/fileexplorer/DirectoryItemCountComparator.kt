package app.fileexplorer

import app.browser.model.ItemGroup as Directory
import java.util.Comparator

/**
 * Ranks groups by their items count, so a group of 2 comes before one of 5.
 */
class DirectoryItemCountComparator : Comparator<Directory<*>?> {
    override fun compare(group1: Directory<*>?, group2: Directory<*>?): Int {
        // A null group throws.
        return compareValues(group1!!.items.size, group2!!.items.size)
    }
}
