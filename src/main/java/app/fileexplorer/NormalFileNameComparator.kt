/*
 * Orders note records by noteText in natural order, null text first; null records throw.
 */
package app.fileexplorer

import app.browser.model.NoteRecord as NormalFile
import java.util.Comparator

class NormalFileNameComparator : Comparator<NormalFile?> {
    override fun compare(file1: NormalFile?, file2: NormalFile?): Int {
        return compareValues(file1!!.noteText, file2!!.noteText)
    }
}
