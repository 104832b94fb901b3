/*
 * Pairs light and dark color ints under an id, with a mutable clicked flag.
 */
package com.calvetec.browser.data.model.appearance

data class ThemeColorModel(
    val id:Int,
    val lightColor : Int,
    val darkColor : Int,
    var isClicked : Boolean = false
)
