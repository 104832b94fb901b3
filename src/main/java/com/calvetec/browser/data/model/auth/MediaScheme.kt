/*
 * Gson model of a media item: a mutable URL and its type, both nullable.
 */
package com.calvetec.browser.data.model.auth

import com.google.gson.annotations.SerializedName

data class MediaScheme(
    @SerializedName("mediaUrl")
    var mediaUrl: String? = null,
    @SerializedName("mediaType")
    val mediaType: String? = null
)
