/*
 * Media reference pairing a URL with its type, both optional and null by default.
 */
package com.calvetec.browser.data.model.user

import com.squareup.moshi.Json

data class MediaScheme(
    @Json(name = "mediaUrl") val mediaUrl: String? = null,
    @Json(name = "mediaType") val mediaType: String? = null
)
