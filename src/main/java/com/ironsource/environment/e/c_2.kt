/*
 * Posts Runnables, with an optional delay, to the main thread or to one started background
 * HandlerThread, and removes pending main-thread posts. b(Runnable) targets the main thread and
 * c(Runnable) the background one. a() builds a new fixed pool sized to the processor count on each
 * call, with an unbounded queue.
 */
package com.ironsource.environment.e

import android.os.Handler
import android.os.Looper
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object c_2 {
    private val b = Handler(Looper.getMainLooper())
    private val c = b_2("background").also {
        it.start()
        it.a()
    }

    @JvmStatic
    fun a() = ThreadPoolExecutor(
            Runtime.getRuntime().availableProcessors(),
            Runtime.getRuntime().availableProcessors(),
            Long.MAX_VALUE,
            TimeUnit.NANOSECONDS,
            LinkedBlockingQueue()
    )

    @JvmStatic
    fun a(action: Runnable) {
        b.removeCallbacks(action)
    }

    @JvmStatic
    fun a(action: Runnable, delayMillis: Long) {
        b.postDelayed(action, delayMillis)
    }

    @JvmStatic
    fun b(action: Runnable, delayMillis: Long) {
        c.a(action, delayMillis)
    }

    fun b(action: Runnable) = a(action, 0)

    fun c(action: Runnable) = b(action, 0)

}
