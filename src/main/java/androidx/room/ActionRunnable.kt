package androidx.room

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.callbacks.ImageLoadCallback
import com.applovin.impl.adview.d_2
import com.applovin.impl.sdk.a.b_2
import com.applovin.impl.sdk.c_2
import com.example.fileexplorer.activity.ImagePickActivity
import app.fileexplorer.LoaderInitializer

/**
 * Dispatches on data, and target must be the type that branch casts to, otherwise run throws
 * ClassCastException. Codes 0 to 4 are fixed and anything else is treated as a View.
 */
class ActionRunnable(private val target: Any, private val data: Int) : Runnable {
    override fun run() {
        when (data) {
            0 -> QueryInterceptorDatabase.m(target as QueryInterceptorDatabase)
            1 -> b_2.d(target as b_2)
            2 -> c_2.a(target as c_2)
            3 -> (target as d_2).stopLoading()
            4 -> {
                target as ImagePickActivity
                LoaderInitializer.initLoaderTypeZero(
                    target,
                    ImageLoadCallback(target)
                )
            }
            else -> {
                // Every code outside 0 to 4 falls here, so a wrong code with a non-View target
                // fails at this cast.
                target as View
                target.requestFocus()
                val imm = target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT, and it only has an effect once the
                // view holds focus.
                imm.showSoftInput(target, 1)
            }
        }
    }

}
