package com.calvetec.browser.data.model.languages

import xc.q_2

/**
 * locale is annotated with name "code"; text fields are nullable, isSelected starts false.
 */
data class Language(
    @q_2(name = "code")
    val locale: String? = null,
    @q_2(name = "name")
    val name: String? = null,
    @q_2(name = "nativeName")
    val nativeName: String? = null,
    @q_2(name = "sampleText")
    val sampleText: String? = null,
    @q_2(name = "isSelected")
    var isSelected: Boolean = false
)
