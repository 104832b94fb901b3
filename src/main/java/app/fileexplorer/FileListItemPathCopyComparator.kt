/*
 * Orders FileListItem entries by mimeType, compared as is through Helpers.compareNullable.
 */
package app.fileexplorer

import app.model.FileListItem
import java.util.Comparator
import util.Helpers

class FileListItemPathCopyComparator : Comparator<FileListItem?> {
     override fun compare(o1: FileListItem?, o2: FileListItem?): Int {
        // A null element makes the !! throw.
        return Helpers.compareNullable(o1!!.mimeType, o2!!.mimeType)
    }
}
