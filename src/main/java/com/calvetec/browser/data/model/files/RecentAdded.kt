/*
 * Moshi-mapped record for one recent entry: path, name, type, and its last-modified time kept as
 * both a Date and a string.
 */
package com.calvetec.browser.data.model.files

import com.squareup.moshi.Json
import java.util.Date

data class RecentAdded(
    @Json(name = "path")
    var path : String,
    @Json(name = "name")
    var name : String = "",
    @Json(name = "lastModifiedString")
    var lastModifiedString : String,
    @Json(name = "lastModified")
    var lastModified : Date,
    @Json(name = "type")
    var type : String = ""
)
