/*
 * Counts the visible, readable entries directly inside one folder and returns a summary string, or
 * Unit if anything fails.
 */
package app.fileexplorer

import java.io.File
import java.io.FileFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FolderFileCounter(private val folder: File) {
    suspend fun countFiles(): Any {
        try {
            val files = folder.listFiles(FileFilter { !it.isHidden })
            var numFiles = 0
            var numFolders = 0
            // listFiles returns null for a non-directory or unreadable folder, so this throws into
            // the catch.
            for (file in files!!) {
                // Unreadable and hidden entries are not counted
                if (!file.canRead()) {
                    continue
                } else if (file.name.startsWith(".", false)) {
                    continue
                } else if (file.isDirectory) {
                    numFolders++
                } else {
                    numFiles++
                }
            }
            // Two files and one directory yield "2 files, 1 folder".
            return withContext(Dispatchers.Main) { "$numFiles files, $numFolders folder" }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return Unit
    }
}
