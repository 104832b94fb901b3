package app.banner

import android.content.Context
import android.widget.Toast

/**
 * Short messages of the downloads screen (a file that cannot be opened or found).
 */
object BannerLoader {
    /** Shows [message] as a short toast. */
    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
