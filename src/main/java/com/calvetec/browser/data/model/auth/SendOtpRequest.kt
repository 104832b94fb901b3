/*
 * Gson-mapped OTP request body; countryCode is sent under the JSON key diallingCode, and otp
 * defaults to null.
 */
package com.calvetec.browser.data.model.auth

import com.google.gson.annotations.SerializedName

data class SendOtpRequest(
    @SerializedName("phoneNumber") val phoneNumber: Long,
    @SerializedName("diallingCode") val countryCode: String,
    @SerializedName("otp") val otp:Int? = null
)
