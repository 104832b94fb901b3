/*
 * Gson-mapped body for a profile update in which every field is optional and defaults to null; the
 * property languageLocale is written under the JSON key language.
 */
package com.calvetec.browser.data.model.auth

import com.google.gson.annotations.SerializedName

data class ProfileUpdateRequest(
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("profilePicture") val profilePicture: MediaScheme? = null,
    @SerializedName("countryCode") val countryCode: String? = null,
    @SerializedName("language") val languageLocale: String? = null,
)
