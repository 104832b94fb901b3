package app.concurrent

import android.content.Context
import android.widget.Toast

object Messages {

    /** Shows message as a short toast. */
    @JvmStatic
    fun show(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
