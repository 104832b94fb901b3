/*
 * Sorts note records by noteText ascending, with null text before any string; a null record
 * throws.
 */
package app.fileexplorer

import app.browser.model.NoteRecord as NormalFile
import java.util.Comparator

class NormalFileNameSortComparator : Comparator<NormalFile?> {
    override fun compare(file1: NormalFile?, file2: NormalFile?): Int {
        return compareValues(file1!!.noteText, file2!!.noteText)
    }
}
