/*
 * Orders FileListItem entries by filename, ignoring case, through Helpers.compareNullable.
 */
package app.fileexplorer

import app.model.FileListItem
import java.util.Comparator
import util.Helpers

class FileListItemNameComparator : Comparator<FileListItem?> {
    override fun compare(o1: FileListItem?, o2: FileListItem?): Int {
        // A null element throws NullPointerException, while a null filename passes on as null.
        val name1 = o1!!.filename?.lowercase()
        val name2 = o2!!.filename?.lowercase()
        return Helpers.compareNullable(name1, name2)
    }
}
