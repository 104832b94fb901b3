package androidx.room;

import android.graphics.Bitmap;
import android.webkit.WebView;

import androidx.sqlite.db.SupportSQLiteQuery;

import app.browser.BrowserChromeClient;

import com.applovin.exoplayer2.v_2;
import com.calvetec.browser.data.model.tabs.TabsEntity;

// Runs one of several deferred calls, selected by kind.
public final class DelegatingRunnable3 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extraParameter;

    @Override
    public final void run() {
        // Kinds 0 to 2 are matched. Any other value takes the default branch, which needs a
        // BrowserChromeClient, a WebView and a TabsEntity in that order.
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.q((QueryInterceptorDatabase) target, (SupportSQLiteQuery) argument, (QueryInterceptorProgram) extraParameter);
                return;
            case 1:
                com.applovin.exoplayer2.b.g_2.a_2.h((com.applovin.exoplayer2.b.g_2.a_2) target, (v_2) argument, (com.applovin.exoplayer2.c.h_2) extraParameter);
                return;
            case 2:
                com.applovin.exoplayer2.h.q_2.a_2.c((com.applovin.exoplayer2.h.q_2.a_2) target, (com.applovin.exoplayer2.h.q_2) argument, (com.applovin.exoplayer2.h.m_2) extraParameter);
                return;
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
