package com.calvetec.browser.data.model.auth

import ic.b_2

/**
 * The property is named countryCode but annotated "diallingCode"; it has no default.
 */
data class GuestUserLoginRequest(
    @b_2("diallingCode")
    val countryCode: String
)
