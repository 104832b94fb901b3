/*
 * Click handler with two unrelated actions chosen by mode. The two Object fields change type with
 * mode. In mode 0 they are an ItemSettingsBinding and an AppFonts: the rating display is set to 3
 * stars and RATE_VALUE 3 is stored. In any other mode they are a String and an AlertDialog: the
 * domain of that string is toggled on the JavaScript blocklist, the page reloads, and the dialog
 * is cancelled.
 */
package app.browser.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import app.binding.ItemSettingsBinding;
import app.browser.CookieBlocklist;
import app.browser.JavascriptBlocklist;
import app.browser.RemoteBlocklist;
import app.download2.DialogUtils;
import analytics.AppFonts;
import storage.RecordStore;
import util.Helpers;

public final class ReviewDialogClickListener implements View.OnClickListener {
    public final NewBrowserActivity activity;
    public final Object binding;
    public final Object reviewView;
    public final int mode;

    public ReviewDialogClickListener(NewBrowserActivity activity, Object binding, Object reviewView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.binding = binding;
        this.reviewView = reviewView;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                NewBrowserActivity activity = this.activity;
                // These casts match what mode 0 was constructed with; an instance built for the
                // other mode fails here.
                ItemSettingsBinding binding = (ItemSettingsBinding) this.binding;
                AppFonts reviewView = (AppFonts) this.reviewView;
                NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
                Helpers.checkParamNotNull(activity, "this$0");
                Helpers.checkParamNotNull(binding, "$reviewAddReviewBinding");
                Helpers.checkParamNotNull(reviewView, "$this_apply");
                activity.updateRatingStars(3, binding);
                reviewView.putInt(activity, "RATE_VALUE", 3);
                break;

            default:
                NewBrowserActivity activity1 = this.activity;
                // In this mode, binding holds the string whose domain DialogUtils.getDomain
                // extracts. Only the activity and the dialog are null-checked.
                String binding1 = (String) this.binding;
                AlertDialog dialog = (AlertDialog) this.reviewView;
                NewBrowserActivity.Companion companion1 = NewBrowserActivity.Companion;
                Helpers.checkParamNotNull(activity1, "this$0");
                Helpers.checkParamNotNull(dialog, "$dialog");
                JavascriptBlocklist javascriptBlocklist = activity1.javascriptBlocklist;
                boolean isListed;
                // Whether the domain counts as listed is tested on the web view's current URL. The
                // change below is applied to the domain of binding1. A missing javascriptBlocklist
                // counts as not listed.
                if (javascriptBlocklist != null && javascriptBlocklist.isBlocked(activity1.getWebView().getUrl())) {
                    isListed = true;
                } else {
                    isListed = false;
                }

                JavascriptBlocklist blocklist;
                if (isListed) {
                    blocklist = activity1.javascriptBlocklist;
                    if (blocklist != null) {
                        blocklist.unblock(DialogUtils.getDomain(binding1));
                    }
                } else {
                    blocklist = activity1.javascriptBlocklist;
                    if (blocklist != null) {
                        String domain = DialogUtils.getDomain(binding1);
                        // Locking the blocklist instance serializes this store write and set
                        // update with other code that locks the same object. The store is opened,
                        // written and closed inside the lock, and the domain joins the static
                        // blocked set only after the write.
                        synchronized (blocklist) {
                            RecordStore store = new RecordStore(blocklist.context);
                            store.open(true);
                            store.addDomain(domain, "JAVASCRIPT");
                            store.close();
                            JavascriptBlocklist.blocked.add(domain);
                        }
                    }

                    // Only when a domain is newly blocked for JavaScript are the remote and cookie
                    // lists told to unblock it. The unblock branch above leaves them unchanged.
                    RemoteBlocklist remoteBlocklist = activity1.remoteBlocklist;
                    if (remoteBlocklist != null) {
                        remoteBlocklist.unblock(DialogUtils.getDomain(binding1));
                    }

                    CookieBlocklist cookieBlocklist = activity1.cookieBlocklist;
                    if (cookieBlocklist != null) {
                        cookieBlocklist.unblock(DialogUtils.getDomain(binding1));
                    }
                }

                activity1.getWebView().reload();
                dialog.cancel();
                break;
        }
    }
}
