/*
 * Toggles the cookie rule for the domain of the given URL when its dialog button is tapped, then
 * reloads the current page and closes the dialog. If the current page is in the cookie list, the
 * domain is unblocked. Otherwise the domain is stored in the cookie table and the shared blocked
 * set, and it is removed from the JavaScript and remote lists. Any list that is null on the
 * activity is skipped.
 */
package app.browser.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import app.browser.CookieBlocklist;
import app.download2.DialogUtils;
import storage.RecordStore;

public final class CookieRuleClickListener implements View.OnClickListener{

    public final NewBrowserActivity activity;
    public final String url;

    public final AlertDialog dialog;

    public CookieRuleClickListener(NewBrowserActivity activity1, String url1, AlertDialog dialog1)
    {
        this.activity = activity1;
        this.url = url1;
        this.dialog = dialog1;
    }

    @Override
    public void onClick(View view) {

        boolean unblock = activity.cookieBlocklist != null && activity.cookieBlocklist.isBlocked(activity.getCurrentWebView().getUrl());
        if (unblock) {
            if (activity.cookieBlocklist != null) {
                activity.cookieBlocklist.unblock(DialogUtils.getDomain(url));
            }
        } else {
            CookieBlocklist cookieBlocklist = activity.cookieBlocklist;
            if (cookieBlocklist != null) {
                String domain = DialogUtils.getDomain(url);
                // store the domain in the cookie table and keep the in-memory list in step
                synchronized (cookieBlocklist) {
                    RecordStore recordStore = new RecordStore(cookieBlocklist.context);
                    recordStore.open(true);
                    recordStore.addDomain(domain, "COOKIE");
                    recordStore.close();
                    // The set is static on CookieBlocklist, so every instance sees the new domain
                    // at once.
                    CookieBlocklist.blocked.add(domain);
                }
            }
            if (activity.javascriptBlocklist != null) {
                activity.javascriptBlocklist.unblock(DialogUtils.getDomain(url));
            }
            if (activity.remoteBlocklist != null) {
                activity.remoteBlocklist.unblock(DialogUtils.getDomain(url));
            }
        }
        // Reloading makes the page load again under the changed rule, and the dialog closes only
        // after that.
        activity.getCurrentWebView().reload();
        dialog.cancel();
    }
}
