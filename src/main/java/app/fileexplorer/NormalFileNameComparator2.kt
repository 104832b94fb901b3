/*
 * Orders NoteRecord entries by title, ignoring case, through Helpers.compareNullable.
 */
package app.fileexplorer

import app.browser.model.NoteRecord as NormalFile
import java.util.Comparator
import util.Helpers

class NormalFileNameComparator2 : Comparator<NormalFile?> {
    override fun compare(o1: NormalFile?, o2: NormalFile?): Int {
        // A null element throws NullPointerException, while a null title passes on as null.
        val name1 = o1!!.title?.lowercase()
        val name2 = o2!!.title?.lowercase()
        return Helpers.compareNullable(name1, name2)
    }
}
