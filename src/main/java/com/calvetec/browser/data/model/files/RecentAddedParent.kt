package com.calvetec.browser.data.model.files

import xc.q_2

/**
 * Groups RecentAdded entries under one date; dateObj is a String, like date.
 */
data class RecentAddedParent(
    @q_2(name = "date")
    var date : String,
    @q_2(name = "dateObj")
    var dateObj : String,
    @q_2(name = "recentAdded")
    var recentAdded : ArrayList<RecentAdded>
)
