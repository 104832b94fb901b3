/*
 * Runs a deferred action chosen by an integer code against an untyped target. Code 4 starts a
 * loader on an image-pick activity with a callback bound to it, and any code outside 0 to 4
 * focuses a view and shows the soft keyboard for it.
 */
package androidx.room

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.callbacks.ImageLoadCallback
import com.example.fileexplorer.activity.ImagePickActivity
import app.fileexplorer.LoaderInitializer

class ActionRunnable(private val target: Any, private val data: Int) : Runnable {
    override fun run() {
        when (data) {
            // Codes 0 to 3 were Room and ad-SDK internals (those libraries run their own); they
            // do nothing here.
            0, 1, 2, 3 -> {
            }
            4 -> {
                target as ImagePickActivity
                LoaderInitializer.initLoaderTypeZero(
                    target,
                    ImageLoadCallback(target)
                )
            }
            else -> {
                // The target must be a View here, or the cast throws.
                target as View
                target.requestFocus()
                val imm = target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(target, 1)
            }
        }
    }

}
