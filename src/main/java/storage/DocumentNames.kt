package storage

import androidx.documentfile.provider.DocumentFile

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
        val taken = root.listFiles().mapNotNullTo(HashSet()) { it.name }
        if (name !in taken) return name
        val dot = name.lastIndexOf('.')
        val base = if (dot > 0) name.substring(0, dot) else name
        val ext = if (dot > 0) name.substring(dot) else ""
        var n = 1
        while ("$base-$n$ext" in taken) n++
        return "$base-$n$ext"
    }
}
