package font

import android.graphics.Typeface
import android.util.Log
import androidx.core.provider.FontsContractCompat
import analytics.AppFonts

/**
 * Quits the handler thread of its own request once it settles, on success or failure; only the
 * weight-400 typeface is kept.
 */
class TypefaceCallback(
    @JvmField val thisFontWeight: Int,
    @JvmField val fontLoader: FontLoader
) : FontsContractCompat.FontRequestCallback()
{
    // Taken when the request is made: a later loadFont on the same loader starts another thread.
    private val handlerThread = fontLoader.handlerThread

    override fun onTypefaceRequestFailed(reason: Int)
    {
        Log.d("FontUtil", "onTypefaceRequestFailed: $reason")
        handlerThread.quit()
    }

    override fun onTypefaceRetrieved(typeface: Typeface)
    {
        if (thisFontWeight == 400)
        {
            AppFonts.regularTypeface = typeface
        }
        handlerThread.quit()
    }
}
