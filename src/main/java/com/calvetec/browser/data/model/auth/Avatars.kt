/*
 * Pairs an avatar int with a mutable selected flag that defaults to false.
 */
package com.calvetec.browser.data.model.auth

data class Avatars(
    val avatar:Int,
   var selected: Boolean = false
)
