/*
 * Creates the main-looper dispatcher once, when the file is first loaded, and supplies a factory
 * for asynchronous handlers. If building the dispatcher throws, the value is null rather than an
 * initialisation failure.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

@Volatile
private var choreographer: Choreographer? = null

private val mainDispatcher: MainDispatcher? = runCatching {
    MainLooperHandler(createHandler(Looper.getMainLooper()), null, false)
}.getOrNull()

/**
 * Creates an asynchronous handler for [looper], falling back to a plain
 * handler when the asynchronous constructor is missing.
 */
@VisibleForTesting
fun createHandler(looper: Looper): Handler {
    return when {
        // From API 28, the static createAsync factory is called through reflection.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
            Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        else -> {
            // Before API 28, the hidden constructor whose boolean marks the handler asynchronous
            // is tried; without it, a plain synchronous handler is returned.
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.java
                )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            constructor.newInstance(looper, null, true)
        }
    }
}
