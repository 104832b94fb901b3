package app.toast

import android.content.Context
import android.widget.Toast
import java.lang.ref.WeakReference

/**
 * One short toast shared by the app: a new message replaces the text of the toast on screen
 * instead of stacking another. The context is held weakly; when it is gone the helper is rebuilt.
 */
class ToastHelper(context: Context) {
    @JvmField
    var toast: Toast? = null

    init {
        contextRef = WeakReference(context)
    }

    companion object {
        @JvmField
        var instance: ToastHelper? = null

        @JvmField
        var contextRef: WeakReference<Context> = WeakReference(null)

        @JvmStatic
        fun show(context: Context, message: String) {
            if (instance == null || contextRef.get() == null) {
                instance = ToastHelper(context)
            }
            val helper = instance!!
            val current = helper.toast
            if (current == null) {
                helper.toast = Toast.makeText(contextRef.get(), message, Toast.LENGTH_SHORT)
            } else {
                current.setText(message)
                current.duration = Toast.LENGTH_SHORT
            }
            helper.toast!!.show()
        }
    }
}
