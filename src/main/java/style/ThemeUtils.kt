package style

import android.content.Context
import com.calvetec.browser.R

object ThemeUtils {

    /**
     * The style the screens apply over their theme. The resources hold one app theme
     * (R.style.AppTheme); the colour picked in Appearance ("themeId") is read from
     * ThemeColorPalette by the screens that tint with it, so every id maps to this style.
     */
    @JvmStatic
    fun getThemeStyle(context: Context): Int {
        return R.style.AppTheme
    }
}
