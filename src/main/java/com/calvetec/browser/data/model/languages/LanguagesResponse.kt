package com.calvetec.browser.data.model.languages

import xc.q_2

/**
 * result has no default; status is annotated "statusCode" and defaults to 0.
 */
data class LanguagesResponse(
    @q_2(name = "result")
    val result : List<Language>,
    @q_2(name = "message")
    val message : String = "",
    @q_2(name = "statusCode")
    val status : Int = 0,
)
