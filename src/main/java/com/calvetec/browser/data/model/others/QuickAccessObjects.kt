/*
 * Models one quick-access entry that Moshi reads or writes under the JSON keys named in the
 * annotations.
 */
package com.calvetec.browser.data.model.others

import com.squareup.moshi.Json

/**
 * Only rank has no default, so every other field can be left out.
 */
data class QuickAccessObjects(
    @Json(name = "rank")  var rank: Int,
    @Json(name = "brand") var brand: String = "",
    @Json(name = "url")   var url: String = "",
    @Json(name = "isMore") var isMore: Boolean = false,
    @Json(name = "isDeleteEnabled") var isDeleteEnabled: Boolean = false,
)
