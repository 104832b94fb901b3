package files

import android.net.Uri
import java.io.File
import java.io.IOException

/**
 * Names and creates the cache copy that util.Helpers.getFilePathFromUri makes of a uri it cannot
 * map to a path.
 */
class FileNameHelper {
    /**
     * The uri's last path segment without any folder part before a '/' or ':' (a document id such
     * as "primary:DCIM/a.jpg" gives "a.jpg"); null when the uri has no path.
     */
    fun fileNameOf(uri: Uri): String? {
        val segment = uri.lastPathSegment ?: return null
        return segment.substringAfterLast('/').substringAfterLast(':')
    }

    /**
     * A new empty file called name in directory, replacing an older copy; null when name is null
     * or empty or the file cannot be created.
     */
    fun createFile(directory: File, name: String?): File? {
        if (name.isNullOrEmpty()) return null
        val file = File(directory, name)
        return try {
            if (file.exists()) file.delete()
            if (file.createNewFile()) file else null
        } catch (e: IOException) {
            null
        }
    }

    companion object {
        @JvmField
        val instance = FileNameHelper()
    }
}
