/*
 * Orders note records by the byte length of the file at url; a missing file counts as 0.
 */
package app.fileexplorer

import app.browser.model.NoteRecord as NormalFile
import java.io.File
import java.util.Comparator

class NormalSizeComparator : Comparator<NormalFile?> {
    override fun compare(file1: NormalFile?, file2: NormalFile?): Int {
        return compareValues(File(file1!!.url!!).length(), File(file2!!.url!!).length())
    }
}
