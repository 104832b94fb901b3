/*
 * Runs one of several unrelated actions on a target object, chosen by an integer kind code, so one
 * Runnable class can be posted for any of them. Each branch casts target to the type it needs, so
 * a kind paired with the wrong target throws ClassCastException when run. Any kind outside 0
 * through 8 takes the last branch.
 */
package app.dispatch

import android.app.Activity
import android.content.SharedPreferences
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import androidx.room.QueryInterceptorDatabase
import com.applovin.impl.adview.activity.callbacks.e_2
import com.applovin.impl.mediation.debugger.ui.b.b_2
import com.applovin.impl.sdk.a.f_2
import com.google.android.exoplayer2.ui.a_2
import com.inmobi.media.jh_2
import com.microsoft.clarity.models.observers.FramePicture
import com.microsoft.clarity.models.telemetry.ErrorType
import kotlin.jvm.internal.Ref
import unnamed.ClarityUtils

/**
 * The caller must pair kind with a target of the type that branch casts to.
 */
class ActionRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val owner = target as FilesFragment
                // Processes frames forever, each step guarded by an error handler.
                while (true) {
                    // A new pair of Ref holders is made on each pass, so the task and its error
                    // handler share one picture and one error type for that pass only.
                    val picture = Ref.ObjectRef<FramePicture>()
                    val errorType = Ref.ObjectRef<ErrorType>()
                    // The error type is set to EventProcessing before the task runs.
                    errorType.element = ErrorType.EventProcessing
                    ClarityUtils.runWithErrorHandling(
                        FrameProcessingTask(owner, errorType, picture),
                        FrameErrorHandler(owner, errorType, picture),
                        null,
                        10
                    )
                }
            }
            1 -> ActivityCompat.a(target as Activity)
            2 -> QueryInterceptorDatabase.h(target as QueryInterceptorDatabase)
            3 -> e_2.o(target as e_2)
            4 -> (target as b_2).notifyDataSetChanged()
            5 -> f_2.a(target as f_2)
            // commit writes on the calling thread, and its success flag is ignored.
            6 -> (target as SharedPreferences.Editor).commit()
            7 -> {
                val view = target as View
                // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
                val imm = view.context.getSystemService("input_method") as InputMethodManager
                // Flags 0 requests no special hide behaviour for the view's window.
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
            8 -> (target as a_2).g(false)
            else -> jh_2.a(target as jh_2)
        }
    }
}
