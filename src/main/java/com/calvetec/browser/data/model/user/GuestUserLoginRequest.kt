/*
 * Guest login request body; Moshi writes countryCode under the JSON key diallingCode.
 */
package com.calvetec.browser.data.model.user

import com.squareup.moshi.Json

data class GuestUserLoginRequest(
    @Json(name = "diallingCode")
    val countryCode: String
)
