/*
 * Moshi-mapped envelope holding a Language list and a message; the JSON key "statusCode" fills
 * status, which defaults to zero.
 */
package com.calvetec.browser.data.model.languages

import com.squareup.moshi.Json

data class LanguagesResponse(
    @Json(name = "result")
    val result : List<Language>,
    @Json(name = "message")
    val message : String = "",
    @Json(name = "statusCode")
    val status : Int = 0,
)
