/*
 * Orders file list items by the length of their file, shortest first; null items or files throw.
 */
package app.fileexplorer

import app.model.FileListItem
import java.util.Comparator

class FileListItemSizeComparator : Comparator<FileListItem?> {
    override fun compare(fileItem1: FileListItem?, fileItem2: FileListItem?): Int {
        return compareValues(fileItem1!!.file!!.length(), fileItem2!!.file!!.length())
    }
}
