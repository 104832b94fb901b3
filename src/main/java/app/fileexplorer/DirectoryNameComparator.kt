/*
 * Orders ItemGroup entries by subtitle, ignoring case, through Helpers.compareNullable.
 */
package app.fileexplorer

import app.browser.model.ItemGroup as Directory
import java.util.Comparator
import util.Helpers

class DirectoryNameComparator : Comparator<Directory<*>?> {
    override fun compare(o1: Directory<*>?, o2: Directory<*>?): Int {
        // A null element throws NullPointerException, while a null subtitle passes on as null.
        val name1 = o1!!.subtitle?.lowercase()
        val name2 = o2!!.subtitle?.lowercase()
        return Helpers.compareNullable(name1, name2)
    }
}
