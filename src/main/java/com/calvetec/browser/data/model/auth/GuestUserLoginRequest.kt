/*
 * Gson request body sending the country code under the JSON key diallingCode.
 */
package com.calvetec.browser.data.model.auth

import com.google.gson.annotations.SerializedName

data class GuestUserLoginRequest(
    @SerializedName("diallingCode")
    val countryCode: String
)
