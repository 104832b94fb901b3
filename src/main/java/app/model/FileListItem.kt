/*
 * File-list entry whose properties @JvmField exposes to Java as plain public fields, without
 * getters or setters.
 */
package app.model

import java.io.File

data class FileListItem(@JvmField var filename: String? = null, @JvmField var location: String? = null, @JvmField var isDirectory: Boolean = false, @JvmField var isMarked: Boolean = false, @JvmField var time: Long = 0, @JvmField var mimeType: String = "", @JvmField var file: File? = null)
