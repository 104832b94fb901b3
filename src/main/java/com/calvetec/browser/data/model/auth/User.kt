/*
 * Holds an account's profile, verification flags, phone details and linked sign-in ids, which Gson
 * fills from the JSON keys named in @SerializedName. Every field has a default, so a missing name
 * comes out empty, a missing flag false and a missing id null. A computed display name falls back
 * to the short id when the full name is empty.
 */
package com.calvetec.browser.data.model.auth

import com.google.gson.annotations.SerializedName

data class User(

    @SerializedName("id")
    val userId: String? = null,

    @SerializedName("shortId")
    val shortId: String? = null,

    @SerializedName("profilePicture")
    var profilePicture: MediaScheme? = null,

    @SerializedName("fullName")
    var fullName: String = "",
    @SerializedName("firstName")
    var firstName: String = "",
    @SerializedName("lastName")
    var lastName: String = "",

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("isPhoneVerified")
    val isPhoneVerified: Boolean = false,

    @SerializedName("isBlocked")
    val isBlocked: Boolean = false,

    @SerializedName("countryCode")
    val countryCode: String? = null,

    @SerializedName("diallingCode")
    val diallingCode: String? = null,

    @SerializedName("phoneNumber")
    var phoneNumber: Long? = null,

    @SerializedName("authToken")
    val authToken: String? = null,

    @SerializedName("isEmailVerified")
    val isEmailVerified: Boolean = false,

    @SerializedName("googleAccountId")
    val googleAccountId: String? = null,

    @SerializedName("facebookAccountId")
    val facebookAccountId: String? = null,

    @SerializedName("language")
    var languageLocale: String? = null,

    @SerializedName("isGuestLogin")
    var isGuestLogin: Boolean = false,

    @SerializedName("isWhatsapp")
    var isWhatsapp: Boolean? = false
) {

    /**
     * For example, an empty fullName with shortId "a1" gives "a1", and with a null shortId it
     * gives "". A name of only spaces is not empty, so it is returned unchanged.
     */
    val userName: String
        get() = if (fullName.isEmpty()) shortId ?: "" else fullName
}
