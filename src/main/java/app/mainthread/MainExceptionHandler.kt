/*
 * Provides a coroutine exception handler that hands each exception to the handler returned by
 * Thread's getUncaughtExceptionPreHandler, but only on API 26 and 27; on other versions it does
 * nothing. That method is found by reflection on first use and cached in a volatile field. The
 * handler instance itself marks "not yet looked up", so a null lookup result is cached as well.
 */
package app.mainthread

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * On API 26 and 27, forwards coroutine exceptions to the platform's
 * uncaught exception pre-handler, looked up once through reflection.
 */
class MainExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    // Holds `this` until the lookup has run, then the found method or null.
    @Volatile
    private var preHandler: Any? = this

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // The exception is reported against whichever thread calls this handler.
                preHandler()?.uncaughtException(
                    Thread.currentThread(),
                    exception
                )
            }
        }
    }

    private fun preHandler(): Thread.UncaughtExceptionHandler? {
        val value = preHandler
        val method = if (value !== this) {
            value as Method?
        } else {
            // Only a public static method is kept, because it is invoked with a null receiver; any
            // reflection failure also yields null.
            val method = try {
                Thread::class.java
                    .getDeclaredMethod("getUncaughtExceptionPreHandler")
                    .takeIf {
                        Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers)
                    }
            } catch (e: Throwable) {
                null
            }
            preHandler = method
            method
        } ?: return null
        // A null return, or one that is not an UncaughtExceptionHandler, gives null, so nothing is
        // forwarded.
        return method.invoke(null) as? Thread.UncaughtExceptionHandler
    }
}
