package app.network

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

object ColorUtils {

    /**
     * Converts the color which is represent with @param colorRes to current theme.
     * Accessing the {@link Resources#getColor(int)} got deprecated,
     * The color will be fetched with the current themes context.
     */
    @ColorInt
    fun getColor(context: Context, @ColorRes colorRes: Int): Int {

        // Resolving against context.theme lets themed color attributes follow the caller's theme;
        // needs API 23+.
        return context.resources.getColor(colorRes, context.theme) }

}
