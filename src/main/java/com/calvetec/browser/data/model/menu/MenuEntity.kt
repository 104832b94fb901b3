/*
 * Pairs an integer image id with a text label for one menu entry.
 */
package com.calvetec.browser.data.model.menu

data class MenuEntity(val imgId: Int, val text: String)
