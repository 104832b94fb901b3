package app.fileexplorer

import app.model.FileListItem
import java.util.Comparator

/**
 * Sorts file list items by their file's byte length, ascending; a null item or null file throws.
 */
class FileListItemSizeSorter : Comparator<FileListItem?> {
    override fun compare(fileItem1: FileListItem?, fileItem2: FileListItem?): Int {
        return compareValues(fileItem1!!.file!!.length(), fileItem2!!.file!!.length())
    }
}
