package storage

import androidx.documentfile.provider.DocumentFile
import documents.DocumentNameIndex

/**
 * Download names inside a document tree.
 */
object DocumentNames {

    /**
     * Returns [name] when [root] has no child of that name; otherwise the first free
     * "base-N.ext" (N from 1), so a download never overwrites an existing file.
     */
    @JvmStatic
    fun resolveName(root: DocumentFile, name: String): String {
        val taken = DocumentNameIndex(root.listFiles())
        if (!taken.contains(name)) return name
        val dot = name.lastIndexOf('.')
        val base = if (dot > 0) name.substring(0, dot) else name
        val ext = if (dot > 0) name.substring(dot) else ""
        var n = 1
        while (taken.contains("$base-$n$ext")) n++
        return "$base-$n$ext"
    }
}
