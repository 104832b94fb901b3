/*
 * Provides four fixed ThemeColorModel entries, numbered 11 to 14, each holding two color resource
 * ids; the last entry repeats one id.
 */
package app.network

import com.calvetec.browser.data.model.appearance.ThemeColorModel

object ThemeColorPalette {

    // color resource ids
    @JvmField val themeColors = arrayListOf(
        ThemeColorModel(11, 2131099806, 2131099883),
        ThemeColorModel(12, 2131099884, 2131099807),
        ThemeColorModel(13, 2131099885, 2131099808),
        ThemeColorModel(14, 2131099805, 2131099805)
    )
}
