/*
 * Contract through which the page-level client hands tab lifecycle events, load progress, file
 * picking and fullscreen view requests back to its host, which also supplies a default video
 * poster.
 */
package app.browser;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

public interface BrowserChromeCallbacks {
    void onTabAdded(TabView tabView);
    void onTabRemoved(TabView tabView);
    void closeTab();
    void onProgressChanged(int newProgress);
    void onShowFileChooser(final ValueCallback<Uri[]> callback);
    void onShowCustomView(View view, final WebChromeClient.CustomViewCallback callback);
    void hideCustomView();
    Bitmap getDefaultVideoPoster();
}
