/*
 * Captures the WebView as a bitmap through the chrome client and, when that works, stores the
 * bitmap Base64-encoded as the tab entity's thumbnail. A null capture leaves the existing
 * thumbnail unchanged.
 */
package app.browser;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.calvetec.browser.data.model.tabs.TabsEntity;

public final class ThumbnailTask implements Runnable {
   public final BrowserChromeClient chromeClient;
   public final WebView webView;
   public final TabsEntity tab;

   @Override
   public final void run() {
      BrowserChromeClient capturer = this.chromeClient;
      WebView webView = this.webView;
      TabsEntity tab = this.tab;
      Bitmap bitmap = capturer.captureWebViewBitmap(webView);
      if (bitmap != null) {
         tab.setThumbNail(BrowserChromeClient.encodeBitmapToBase64(bitmap));
      }

   }

   public ThumbnailTask(BrowserChromeClient chromeClient, WebView webView, TabsEntity tab) {
      this.chromeClient = chromeClient;
      this.webView = webView;
      this.tab = tab;
   }
}
