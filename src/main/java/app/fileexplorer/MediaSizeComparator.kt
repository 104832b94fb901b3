package app.fileexplorer

import app.browser.model.MediaFile
import java.io.File
import java.util.Comparator

class MediaSizeComparator<T> : Comparator<MediaFile?> {
    override fun compare(fileItem1: MediaFile?, fileItem2: MediaFile?): Int {
        // recordId is used as a file path; a missing file measures 0.
        return compareValues(File(fileItem1!!.recordId!!).length(), File(fileItem2!!.recordId!!).length())
    }
}
