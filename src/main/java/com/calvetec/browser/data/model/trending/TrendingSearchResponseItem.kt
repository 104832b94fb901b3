/*
 * Holds one trending search result's link and title, which Moshi reads from JSON.
 */
package com.calvetec.browser.data.model.trending

import com.squareup.moshi.Json

data class TrendingSearchResponseItem(
    @Json(name = "link") val link: String,
    @Json(name = "title") val title: String,
)
