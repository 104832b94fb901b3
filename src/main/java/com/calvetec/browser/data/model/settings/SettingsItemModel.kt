/*
 * Describes one settings row with a title, a mutable on/off flag and helper text.
 */
package com.calvetec.browser.data.model.settings

data class SettingsItemModel(
    val title: String,
    var isEnable: Boolean = false,
    val helperText: String = "Disable",
    val removeRadio: Boolean = false
)
