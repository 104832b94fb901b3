package app.model

import java.io.File

/**
 * time defaults to 0 and mimeType to an empty string, never null.
 */
data class FileListItem(var filename: String? = null, var location: String? = null, var isDirectory: Boolean = false, var isMarked: Boolean = false, var time: Long = 0, var mimeType: String = "", var file: File? = null)
