/*
 * Declares the sealed base for main-thread coroutine dispatchers that can also delay work. Being
 * sealed, it can only be subclassed inside this module.
 */
package app.mainthread

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Base class of the main-thread dispatchers, which also support [Delay].
 */
@OptIn(InternalCoroutinesApi::class)
sealed class MainDispatcher : MainCoroutineDispatcher(), Delay {
    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        // Timeouts are handled by the default implementation the Delay interface provides, not by
        // the dispatcher itself.
        return super<Delay>.invokeOnTimeout(timeMillis, block, context)
    }
}
