/*
 * Named interest whose icon defaults to an empty MediaScheme rather than null.
 */
package com.calvetec.browser.data.model.user

data class Interests (
    val name : String? = null,
    val icon : MediaScheme? = MediaScheme()
)
