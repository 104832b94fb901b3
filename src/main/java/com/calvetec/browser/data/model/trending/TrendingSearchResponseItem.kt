package com.calvetec.browser.data.model.trending

import json.JsonName

/**
 * Neither field has a default, so every item needs both link and title.
 */
data class TrendingSearchResponseItem(
    @JsonName(name = "link") val link: String,
    @JsonName(name = "title") val title: String,
)
