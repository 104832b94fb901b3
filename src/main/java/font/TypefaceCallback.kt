package font

import android.graphics.Typeface
import android.util.Log
import androidx.core.provider.FontsContractCompat
import analytics.AppFonts

/**
 * Quits the loader's handler thread once the request settles, on success or failure; only the
 * weight-400 typeface is kept.
 */
class TypefaceCallback(
    @JvmField val thisFontWeight: Int,
    @JvmField val fontLoader: FontLoader
) : FontsContractCompat.FontRequestCallback()
{
    override fun onTypefaceRequestFailed(reason: Int)
    {
        Log.d("FontUtil", "onTypefaceRequestFailed: $reason")
        fontLoader.handlerThread.quit()
    }

    override fun onTypefaceRetrieved(typeface: Typeface)
    {
        if (thisFontWeight == 400)
        {
            AppFonts.regularTypeface = typeface
        }
        fontLoader.handlerThread.quit()
    }
}
