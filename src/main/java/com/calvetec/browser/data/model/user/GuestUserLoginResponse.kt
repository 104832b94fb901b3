/*
 * Guest login response wrapping the returned User, with message and statusCode defaulting to empty
 * and zero.
 */
package com.calvetec.browser.data.model.user

import com.squareup.moshi.Json

data class GuestUserLoginResponse(
    @Json(name = "result") val result: User,
    @Json(name = "message") val message: String = "",
    @Json(name = "statusCode") val status: Int = 0
)
