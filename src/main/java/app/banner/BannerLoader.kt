package app.banner

import android.content.Context
import app.concurrent.Messages

/**
 * Short messages of the downloads screen (a file that cannot be opened or found), under the name
 * that screen uses; the toast itself is Messages.show.
 */
object BannerLoader {
    @JvmStatic
    fun showToast(context: Context, message: String) = Messages.show(context, message)
}
