package com.ironsource.mediationsdk.c

import com.ironsource.mediationsdk.logger.IronLog

/**
 * Null helpers: a fallback pick, and a check that logs an API error instead of throwing.
 */
object a_2 {

    /**
     * Returns `first` if it is non-null; otherwise returns `second`.
     */
    @Suppress("NOTHING_TO_INLINE")
    @JvmStatic
    inline fun <T> a(first: T?, second: T): T = first ?: second

    /**
     * Returns whether `reference` is non-null; logs `errorMessage` when it is null.
     */
    @JvmStatic
    fun a(reference: Any?, errorMessage: String): Boolean {
        // A null reference never throws here; callers get false and decide themselves.
        val success = reference != null
        if (!success) {
            IronLog.API.error(errorMessage)
        }
        return success
    }
}
