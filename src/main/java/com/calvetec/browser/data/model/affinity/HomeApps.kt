package com.calvetec.browser.data.model.affinity

import xc.q_2

/**
 * Only rank has no default; every string field defaults to empty rather than null.
 */
data class HomeApps(
    @q_2(name = "rank") var rank: Int,
    @q_2(name = "brand") var brand: String = "",
    @q_2(name = "category") var category: String = "",
    @q_2(name = "rurl") var rurl: String = "",
    @q_2(name = "iurl") var iurl: String = "",
    @q_2(name = "impurl") var impurl: String = ""
)
