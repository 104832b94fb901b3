/*
 * Exception whose stack trace is replaced with the stack of the thread it is given.
 */
package com.fenvovo.pluto.modules.exceptions

import androidx.annotation.Keep

@Keep
class ANRException(thread: Thread) : Exception("ANR detected in Pluto-No-Op") {

    init {
        stackTrace = thread.stackTrace
    }

    val threadStateMap: String = ""
}
