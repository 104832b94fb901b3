/*
 * Builds name strings from a User: a display name that prefers the trimmed full name, and a
 * profile update request.
 */
package com.calvetec.browser.data.model.auth

fun User.getFullName(): String {
    // Otherwise it joins the first and last names and trims the result, so a missing part leaves
    // no stray space.
    val fullName = if (this.fullName.trim().isNotEmpty()) {
        this.fullName.trim()
    } else {
        "$firstName $lastName".trim()
    }
    return fullName
}

fun User.toProfileUpdateRequest(): ProfileUpdateRequest {
    // The full name is split at its first space, so "Ana de Paz" gives "Ana" and "de Paz". With no
    // space, the whole name is the first name and the last name stays empty.
    val firstName = this.fullName.substringBefore(" ", this.fullName)
    var lastName = ""
    val space = fullName.indexOf(" ")
    if (space != -1) {
        val index = space + 1
        lastName = fullName.substring(index, fullName.length)
    }

    return ProfileUpdateRequest(
        firstName,
        lastName,
        this.profilePicture
    )
}
