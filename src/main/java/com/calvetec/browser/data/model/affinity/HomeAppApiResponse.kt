/*
 * Moshi shape of a reply: an error code, a message, and an optional HomeApps list.
 */
package com.calvetec.browser.data.model.affinity

import com.squareup.moshi.Json

data class HomeAppApiResponse(
    @Json(name = "error") val error: Int,
    @Json(name = "errormsg") val errormsg: String = "",
    @Json(name = "data") val data: List<HomeApps>? = null,
)
