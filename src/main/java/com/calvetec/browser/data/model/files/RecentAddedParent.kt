/*
 * Groups a list of RecentAdded entries under one date, which is held as two separate strings.
 */
package com.calvetec.browser.data.model.files

import com.squareup.moshi.Json

data class RecentAddedParent(
    @Json(name = "date")
    var date : String,
    @Json(name = "dateObj")
    var dateObj : String,
    @Json(name = "recentAdded")
    var recentAdded : ArrayList<RecentAdded>
)
