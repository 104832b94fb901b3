package com.calvetec.browser.data.model.files

import xc.q_2
import java.util.Date

/**
 * Keeps lastModified as both a Date and a string; name and type default to empty.
 */
data class RecentAdded(
    @q_2(name = "path")
    var path : String,
    @q_2(name = "name")
    var name : String = "",
    @q_2(name = "lastModifiedString")
    var lastModifiedString : String,
    @q_2(name = "lastModified")
    var lastModified : Date,
    @q_2(name = "type")
    var type : String = ""
)
