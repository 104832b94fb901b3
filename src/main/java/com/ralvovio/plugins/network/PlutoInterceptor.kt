/*
 * OkHttp interceptor that forwards every request untouched and returns whatever the chain
 * produces.
 */
package com.ralvovio.plugins.network

import androidx.annotation.Keep
import okhttp3.Interceptor
import okhttp3.Response

@Keep
class PlutoInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
