package com.calvetec.browser.data.model.user

import com.squareup.moshi.Json

/**
 * Representation of a user.
 */
data class User(
    @Json(name = "id") val userId: String? = null,
    @Json(name = "shortId") val shortId: String? = null,
    @Json(name = "profilePicture") val profilePicture: MediaScheme? = null,
    @Json(name = "fullName") val fullName: String = "",
    @Json(name = "firstName") var firstName: String = "",
    @Json(name = "lastName") var lastName: String = "",
    @Json(name = "email") val email: String? = null,
    @Json(name = "isPhoneVerified") val isPhoneVerified: Boolean = false,
    @Json(name = "isBlocked") val isBlocked: Boolean = false,
    @Json(name = "countryCode") val countryCode: String? = null,
    @Json(name = "diallingCode") val diallingCode: String? = null,
    @Json(name = "phoneNumber") val phoneNumber: Long? = null,
    @Json(name = "authToken") val authToken: String? = null,
    @Json(name = "isEmailVerified") val isEmailVerified: Boolean = false,
    @Json(name = "googleAccountId") val googleAccountId: String? = null,
    @Json(name = "facebookAccountId") val facebookAccountId: String? = null,
    @Json(name = "language") var languageLocale: String? = null,
    @Json(name = "interests") val interests: List<Interests>? = null,
    @Json(name = "isGuestLogin") var isGuestLogin: Boolean = false
){
    /**
     * Returns the full name, or the short id (empty if none) when the full name is empty.
     */
    fun getUserName() = fullName.ifEmpty { shortId ?: "" }
}
