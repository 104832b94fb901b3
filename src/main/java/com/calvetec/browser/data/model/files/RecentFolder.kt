package com.calvetec.browser.data.model.files

import xc.q_2

/**
 * Only name has a default; id and cardColor must be supplied.
 */
data class RecentFolder(
    @q_2(name = "id")
    var id : Int,
    @q_2(name = "name")
    var name : String = "",
    @q_2(name = "cardColor")
    var cardColor : String
)
