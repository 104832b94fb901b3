/*
 * A HandlerThread whose handler exists only once a() runs after start(). Tasks posted before that
 * are dropped.
 */
package com.ironsource.environment.e

import android.os.Handler
import android.os.HandlerThread

class b_2(name: String) : HandlerThread(name) {
    private var a: Handler? = null

    fun a() {
        a = Handler(looper)
    }

    fun a(task: Runnable, delay: Long) {
        a?.postDelayed(task, delay)
    }
}
