/*
 * Gson-mapped social sign-in body carrying an idToken and an accessToken, either of which may be
 * null.
 */
package com.calvetec.browser.data.model.auth

import com.google.gson.annotations.SerializedName

data class SocialLoginRequest(
    @SerializedName("idToken") val idToken: String?,
    @SerializedName("accessToken") val accessToken: String?,
)
