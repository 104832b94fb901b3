/*
 * Asks the Google Play Services downloadable-fonts provider for the Lato family at one weight, and
 * delivers the result on a background handler thread created for that request. loadFont builds the
 * query, the FontRequest and a TypefaceCallback tied to this loader. It then hands all three to
 * FontsContractCompat.requestFont along with the new thread's handler.
 */
package font

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import com.calvetec.browser.foss.R

class FontLoader
{
    lateinit var mHandler: Handler
    lateinit var handlerThread: HandlerThread

    @JvmField
    var mContext: Context?

    constructor(mContext: Context)
    {
        this.mContext = mContext;

    }

    // Each call starts a new "fonts" handler thread, which that request's callback quits when
    // it settles. Weight must lie in 1..999.
    fun loadFont(weight: Int)
    {
        handlerThread = HandlerThread("fonts")
        handlerThread.start()
        val handler = Handler(
            handlerThread.looper
        )
        mHandler = handler

        if (weight <= 0 || weight >= 1000)
        {
            throw IllegalArgumentException(
                "Weight must be between 0 and 1000 (exclusive)"
            )
        }

        var params: String? = "Lato"
        if (weight != null)
        {
            // A weight of 700 gives the query "name=Lato&weight=700".
            params = "name=Lato&weight=$weight"
        }

        val request = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms", params.toString(), R.array.com_google_android_gms_fonts_certs
        )
        // Must come after handlerThread is assigned, because the callback reads that field when it
        // is constructed.
        val callback = TypefaceCallback(weight, this)

        FontsContractCompat.requestFont(mContext!!, request, callback, mHandler)
    }
}
