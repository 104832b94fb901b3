@file:JvmName("AuthApiFactory")

package app.auth

import api.AuthApi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

fun createAuthApi(): AuthApi {
    // Rebuilds each request without changes before passing it on down the chain.
    val noOpInterceptor = object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val newRequest = chain.request()
                .newBuilder()
                .build()

            return chain.proceed(newRequest)
        }
    }
    val logging = HttpLoggingInterceptor()
    // Request and response bodies of the auth API may carry credentials and tokens
    logging.level = HttpLoggingInterceptor.Level.BASIC

    // Each call builds a fresh client and Retrofit instance, so callers should reuse the returned
    // AuthApi.
    val client: OkHttpClient.Builder = OkHttpClient.Builder()
    // Application interceptors run in the order they are added, so logging sees the request as the
    // interceptor above left it.
    client.addInterceptor(noOpInterceptor)
    client.addInterceptor(logging)

    val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("api.base.url", "https://api.service.example/api/")!!)
        .client(client.build())
        // Callbacks touch views, so they run on the main thread (Retrofit's Android default, set here for any VM).
        .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    return retrofit.create<AuthApi>(AuthApi::class.java)
}
