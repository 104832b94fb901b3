package app.browser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;

import app.browser.web.BrowserWebView;

/**
 * The web view's chrome client: hands progress, new and closed windows, the file chooser and
 * fullscreen video to the host, and keeps the tab's thumbnail once a page has loaded.
 */
public final class BrowserChromeClient extends WebChromeClient {
    /** Thumbnails are drawn at this fraction of the web view's size. */
    private static final float THUMBNAIL_SCALE = 0.25f;
    /** The tab type a thumbnail task is started for (read once by DelegatingRunnable3). */
    public static final int TAB_TYPE_DEFAULT = 0;

    public final BrowserChromeCallbacks callbacks;
    public final BrowserWebView webView;

    public BrowserChromeClient(BrowserChromeCallbacks callbacks, BrowserWebView webView) {
        this.callbacks = callbacks;
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Only the tab in front shows its progress.
        if (webView == BrowserWebView.getBrowserController()) {
            callbacks.onProgressChanged(newProgress);
        }
        if (newProgress == 100) {
            // Posted, so the capture runs after the finished page has been drawn.
            view.post(new ThumbnailTask(this, view, webView.getEntity()));
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        BrowserWebView newTab = new BrowserWebView(view.getContext(), callbacks, webView.getEntity().isPrivate());
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newTab);
        resultMsg.sendToTarget();
        callbacks.onTabAdded(newTab);
        return true;
    }

    @Override
    public void onCloseWindow(WebView window) {
        if (window instanceof TabView) {
            callbacks.onTabRemoved((TabView) window);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        callbacks.onShowFileChooser(filePathCallback);
        return true;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        callbacks.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        callbacks.hideCustomView();
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return callbacks.getDefaultVideoPoster();
    }

    /** Draws the web view scaled down; null while it has no size yet. */
    public Bitmap captureWebViewBitmap(WebView view) {
        int width = (int) (view.getWidth() * THUMBNAIL_SCALE);
        int height = (int) (view.getHeight() * THUMBNAIL_SCALE);
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(THUMBNAIL_SCALE, THUMBNAIL_SCALE);
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        return bitmap;
    }

    /** The bitmap as PNG bytes in Base64, as TabsEntity keeps thumbnails. */
    public static String encodeBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
