/*
 * Gson-mapped reply with a message and an otp, typed String here though SendOtpRequest declares
 * otp as Int.
 */
package com.calvetec.browser.data.model.auth

import com.google.gson.annotations.SerializedName

data class SendOtpResponse(
    @SerializedName("message") val message: String,
    @SerializedName("otp") val otp: String
)
