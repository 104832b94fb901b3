/*
 * Static logging entry points that Java can call through @JvmStatic. Every method has an empty
 * body, so the messages, throwables and event data passed in are dropped. The private constructor
 * leaves the companion as the only way in.
 */
package com.fenvovo.pluto

import androidx.annotation.Keep
import java.util.HashMap

@Keep
class PlutoLog private constructor() {

    companion object {

        @JvmStatic
        fun d(tag: String, message: String?, throwable: Throwable?) {
        }

        @JvmStatic
        fun e(tag: String, message: String?, throwable: Throwable?) {
        }

        @JvmStatic
        fun event(tag: String, event: String, data: HashMap<String, Any?>?) {
        }

        @JvmStatic
        fun i(tag: String, message: String?, throwable: Throwable?) {
        }

        @JvmStatic
        fun v(tag: String, message: String?, throwable: Throwable?) {
        }

        @JvmStatic
        fun w(tag: String, message: String?, throwable: Throwable?) {
        }
    }

}
