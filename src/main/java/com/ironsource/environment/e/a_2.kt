/*
 * Starts two named handler threads on first use and routes Runnables to the main thread, the
 * background thread or the publisher-callback thread. a() exposes the background Looper.
 */
package com.ironsource.environment.e

import android.os.Handler
import android.os.Looper

object a_2 {
    private val b = Handler(Looper.getMainLooper())
    private val c = b_2("isadplayer-background")
    private val d = b_2("isadplayer-publisher-callbacks")

    init {
        c.start()
        c.a()
        d.start()
        d.a()
    }

    @JvmStatic
    fun a(): Looper = c.looper

    fun a(action: Runnable) {
        b.postDelayed(action, 0)
    }

    fun b(action: Runnable) {
        c.a(action, 0)
    }

    fun c(action: Runnable) {
        d.a(action, 0)
    }
}
