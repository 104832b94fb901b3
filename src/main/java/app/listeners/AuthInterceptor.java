package app.listeners;

import java.io.IOException;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import network.ViewUtils;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import util.Helpers;

/**
 * Adds the signed-in user's bearer token to every request made through the client this
 * interceptor is installed on.
 */
public final class AuthInterceptor implements Interceptor {
    public final ViewUtils owner;

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        ViewUtils viewUtils = this.owner;
        Helpers.checkParamNotNull(viewUtils, "this$0");
        Helpers.checkParamNotNull(chain, "chain");
        Request.Builder newBuilder = chain.request().newBuilder();
        Headers.Builder newBuilder2 = chain.request().headers().newBuilder();
        String str = "";
        try {
            // The signed-in user's token, as the login reply gave it; none while signed out.
            String token = NewBrowserActivity.currentSession;
            if (token != null) {
                str = token;
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // add appends, so an Authorization header already on the request is kept alongside this
        // one.
        return chain.proceed(newBuilder.headers(newBuilder2.add("Authorization", "Bearer " + str).build()).build());
    }

    public AuthInterceptor(ViewUtils viewUtils) {
        this.owner = viewUtils;
    }
}
