package app.fileexplorer

import app.browser.model.FileItem as MediaFile
import java.io.File
import java.util.Comparator

class MediaSizeComparator : Comparator<MediaFile?> {
    override fun compare(fileItem1: MediaFile?, fileItem2: MediaFile?): Int {
        // Orders by the size of the file at path; a missing file measures 0.
        return compareValues(File(fileItem1!!.path).length(), File(fileItem2!!.path).length())
    }
}
