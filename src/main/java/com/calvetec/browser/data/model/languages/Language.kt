/*
 * Moshi-mapped language entry; the JSON key "code" fills locale, every text field may be null, and
 * only isSelected can change.
 */
package com.calvetec.browser.data.model.languages

import com.squareup.moshi.Json

data class Language(
    @Json(name = "code")
    val locale: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "nativeName")
    val nativeName: String? = null,
    @Json(name = "sampleText")
    val sampleText: String? = null,
    @Json(name = "isSelected")
    var isSelected: Boolean = false
)
