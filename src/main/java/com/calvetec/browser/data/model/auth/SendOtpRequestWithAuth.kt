/*
 * Gson-mapped request body carrying a single token string under the JSON key token.
 */
package com.calvetec.browser.data.model.auth

import com.google.gson.annotations.SerializedName

data class SendOtpRequestWithAuth(
    @SerializedName("token") val token: String
)
