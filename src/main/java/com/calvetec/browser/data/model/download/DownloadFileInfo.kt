package com.calvetec.browser.data.model.download

import android.net.Uri
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the downloads table. root is the folder the file is written to (stored as a string by
 * converters.DateFormats); state 0 is in progress, 1 done.
 */
@Entity(tableName = "downloads")
data class DownloadFileInfo(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val url: String?,
    val mimeType: String,
    val root: Uri,
    val name: String?,
    val size: Long,
    val resumable: Boolean,
    val startTime: Long,
    var state: Int
)
