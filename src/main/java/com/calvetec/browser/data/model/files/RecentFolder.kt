/*
 * Moshi-mapped folder with an int id, a name that defaults to empty, and a card color string.
 */
package com.calvetec.browser.data.model.files

import com.squareup.moshi.Json

data class RecentFolder(
    @Json(name = "id")
    var id : Int,
    @Json(name = "name")
    var name : String = "",
    @Json(name = "cardColor")
    var cardColor : String
)
