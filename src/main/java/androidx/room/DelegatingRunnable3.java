package androidx.room;

import android.graphics.Bitmap;
import android.webkit.WebView;

import app.browser.BrowserChromeClient;

import com.calvetec.browser.data.model.tabs.TabsEntity;

// Runs one of several deferred calls, selected by kind.
public final class DelegatingRunnable3 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extraParameter;

    @Override
    public final void run() {
        // The branch needs a BrowserChromeClient, a WebView and a TabsEntity in that order.
        // Every kind runs the app's body below. (The other kinds were Room and SDK internals;
        // those libraries run their own.)
        switch (kind) {
            default:
                // (WebView view, TabsEntity tab)
                BrowserChromeClient chrome = (BrowserChromeClient) target;
                WebView view = (WebView) argument;
                TabsEntity tab = (TabsEntity) extraParameter;
                int TAB_TYPE_DEFAULT = BrowserChromeClient.TAB_TYPE_DEFAULT;
                Bitmap bmp = chrome.captureWebViewBitmap(view);
                // When capture returns null, no thumbnail is set and the tab keeps whatever it
                // held before.
                if (bmp != null) tab.setThumbNail(BrowserChromeClient.encodeBitmapToBase64(bmp));
                return;
        }
    }
    /**
     * Constructor order is target, argument, extra parameter, then kind. run() casts each object
     * according to kind.
     */
    public DelegatingRunnable3(final Object ob, final Object arg1, final Object arg2, final int k) {
        target = ob; argument=arg1; extraParameter = arg2; kind=k;
    }
}
