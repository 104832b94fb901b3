/*
 * Moshi error payload; statusCode and message bind to same-named JSON keys, each field defaulted.
 */
package com.calvetec.browser.utils.network

import com.squareup.moshi.Json

data class NetworkError (
    val status : Int = -1,
    @Json(name = "statusCode")
    val statusCode : String = "-1",
    @Json(name = "message")
    val message : String = "Something went wrong"
)
