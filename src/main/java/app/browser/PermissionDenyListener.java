/*
 * Dialog click listener that denies the WebView permission request it was built with, whichever
 * dialog button triggers it.
 */
package app.browser;

import android.content.DialogInterface;
import android.webkit.PermissionRequest;

public final class PermissionDenyListener implements DialogInterface.OnClickListener {
   public final PermissionRequest request;

   public PermissionDenyListener(PermissionRequest request) {
      this.request = request;
   }

   @Override
   public final void onClick(DialogInterface dialog, int id) {
      this.request.deny();
   }
}
