package com.calvetec.browser.data.model.auth

import ic.b_2

/**
 * Both fields default to null; only mediaUrl can be reassigned afterwards.
 */
data class MediaScheme(
    @b_2("mediaUrl")
    var mediaUrl: String? = null,
    @b_2("mediaType")
    val mediaType: String? = null
)
