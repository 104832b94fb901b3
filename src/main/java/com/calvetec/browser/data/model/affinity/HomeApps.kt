/*
 * Moshi model for one ranked app entry; every field is a var, and each string field has an empty
 * default.
 */
package com.calvetec.browser.data.model.affinity

import com.squareup.moshi.Json

data class HomeApps(
    @Json(name = "rank") var rank: Int,
    @Json(name = "brand") var brand: String = "",
    @Json(name = "category") var category: String = "",
    @Json(name = "rurl") var rurl: String = "",
    @Json(name = "iurl") var iurl: String = "",
    @Json(name = "impurl") var impurl: String = ""
)
