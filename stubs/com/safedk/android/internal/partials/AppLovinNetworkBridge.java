// Stand-in for SafeDK's network bridge (not served here): each call passes straight through to the wrapped call.
package com.safedk.android.internal.partials;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;

import retrofit2.Call;
import retrofit2.Callback;

public final class AppLovinNetworkBridge {
    private AppLovinNetworkBridge() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void retrofitCall_enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }

    public static OutputStream urlConnectionGetOutputStream(URLConnection connection) throws IOException {
        return connection.getOutputStream();
    }

    public static InputStream urlConnectionGetInputStream(URLConnection connection) throws IOException {
        return connection.getInputStream();
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection connection) throws IOException {
        return connection.getResponseCode();
    }
}
