package com.calvetec.browser.data.model.affinity

import xc.q_2

/**
 * errormsg defaults to empty and data to null, so handle a null list separately from an empty one.
 */
data class HomeAppApiResponse(
    @q_2(name = "error") val error: Int,
    @q_2(name = "errormsg") val errormsg: String = "",
    @q_2(name = "data") val data: List<HomeApps>? = null,
)
