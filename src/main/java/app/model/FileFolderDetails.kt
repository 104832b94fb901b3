/*
 * Holds a file or folder's name, active flag, optional path and File.
 */
package app.model

import java.io.File

data class FileFolderDetails(
    var fileName: String,
    var isActive: Boolean = true,
    var fileFolderPath: String? = null,
    var file: File? = null,
)
