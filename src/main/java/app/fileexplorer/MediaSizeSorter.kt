package app.fileexplorer

import app.browser.model.MediaFile
import java.io.File
import java.util.Comparator

class MediaSizeSorter<T> : Comparator<MediaFile?> {
    override fun compare(fileItem1: MediaFile?, fileItem2: MediaFile?): Int {
        // Same size ordering as MediaSizeComparator; missing files count as 0 bytes.
        return compareValues(File(fileItem1!!.recordId!!).length(), File(fileItem2!!.recordId!!).length())
    }
}
