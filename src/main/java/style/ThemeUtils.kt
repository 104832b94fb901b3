package style

import android.content.Context
import analytics.AppFonts
import com.calvetec.browser.R

object ThemeUtils {

    /**
     * The style the screens apply over their theme: the colours of the one picked in Appearance
     * ("themeId", an id of ThemeColorPalette). With none stored, the first, as Appearance marks it.
     */
    @JvmStatic
    fun getThemeStyle(context: Context): Int = when (AppFonts.getInt(context, "themeId")) {
        12 -> R.style.AppTheme_Palette12
        13 -> R.style.AppTheme_Palette13
        14 -> R.style.AppTheme_Palette14
        else -> R.style.AppTheme_Palette11
    }
}
