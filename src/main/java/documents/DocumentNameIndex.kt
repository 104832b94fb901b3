package documents

import androidx.documentfile.provider.DocumentFile

/**
 * Null names are dropped and duplicates are kept. The binary search depends on the natural string
 * order used by sort().
 */
class DocumentNameIndex(
    files: Array<DocumentFile>,
) {
    /**
     * Sorted names of all documents inside collection
     */
    val sorted: ArrayList<String> = files.asSequence()
        .map(DocumentNameSelector)
        .filterNotNull()
        .toMutableList()
        .apply { sort() } as ArrayList<String>

    /**
     * True if a document with this name is present in the sorted names.
     */
    fun contains(name: String): Boolean {
        // Since all items are already sorted in the array
        // We can use a binary search to efficiently check for
        // the presence of an object
        return sorted.binarySearch { it.compareTo(name) } >= 0
    }
}
