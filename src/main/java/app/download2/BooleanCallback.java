/*
 * Shared WebView value callback that casts the received value to Boolean and does nothing else.
 */
package app.download2;

import android.webkit.ValueCallback;

public final class BooleanCallback implements ValueCallback {

    public static final BooleanCallback INSTANCE = new BooleanCallback();

    private BooleanCallback() {

    }

    @Override
    public final void onReceiveValue(final Object value) {
        // A non-Boolean value throws a ClassCastException here.
        Boolean bool = (Boolean) value;
    }

}
