/*
 * OkHttp interceptor that adds an Authorization header of "Bearer " plus the stored token to each
 * request, then lets the chain proceed with the rebuilt request.
 */
package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import util.Helpers;

public final class AuthInterceptor implements Interceptor {
    public final String token;

    public AuthInterceptor(String token) {
        this.token = token;
    }

    public Response intercept(Chain chain) throws IOException {
        Helpers.checkParamNotNull(chain, "chain");
        return chain.proceed(chain.request().newBuilder().addHeader("Authorization", "Bearer " + this.token).build());
    }
}
