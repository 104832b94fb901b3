/*
 * Acts on the item picked from a history entry's popup menu by matching the menu item id against
 * five ids in a nested if-chain. Each recognized choice first logs an analytics event labelled
 * with the url field. Two choices open a regular or incognito tab, update tabs, load the entry's
 * url and finish the fragment. The other three copy the url to the clipboard, hand the entry to
 * the adapter listener, or show a bottom sheet of share targets. An unknown or null item does
 * nothing, and true is returned in every case.
 */
package app.history;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.calvetec.browser.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.binding.ActionBarBinding;
import analytics.AppFonts;
import app.db.entity.HistoryEntity;
import share.ShareUtils;

import static com.calvetec.browser.ui.fragment.HomeFragmentKt.sharedClickHandler;

public final class HistoryMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final HistoryEntity item;
    public final HistoryAdapter2 owner;
    /**
     * Serves only as the analytics label and the share sheet title; the tab and clipboard actions
     * read item.url, so the two differ if a caller passes another string.
     */
    public final String url;

    public HistoryMenuItemClickListener(String url, HistoryAdapter2 historyAdapter2, HistoryEntity historyEntity) {
        this.url = url;
        this.owner = historyAdapter2;
        this.item = historyEntity;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        String url = this.url;
        HistoryAdapter2 owner = this.owner;
        HistoryEntity item = this.item;
        // A null menu item maps to a null id, which fails every test below, so the click is
        // consumed with no action.
        Integer valueOf = menuItem != null ? Integer.valueOf(menuItem.getItemId()) : null;
        // menu item ids: new tab, new incognito tab, share, delete, copy link
        if (valueOf == null || valueOf.intValue() != 2131361867) {
            if (valueOf == null || valueOf.intValue() != 2131361868) {
                if (valueOf == null || valueOf.intValue() != R.id.action_share) {
                    if (valueOf == null || valueOf.intValue() != 2131361855) {
                        if (valueOf != null && valueOf.intValue() == 2131361853) {
                            AppFonts.Analytics.logEvent("history_copy_link", url);
                            ShareUtils.copyToClipboard(owner.activity, item.url);
                        }
                    } else {
                        AppFonts.Analytics.logEvent("history_del_history", url);
                        // The entry is handed to listener.onEntryClicked; this class removes
                        // nothing itself.
                        owner.listener.onEntryClicked(item);
                    }
                } else {
                    AppFonts.Analytics.logEvent("history_share_link", url);
                    // The share sheet wires five action bar icons, each given the owner and the
                    // url. The forward icon uses ShareOrEditClickListener mode 0. These click classes
                    // serve other screens too, so they are made by name (as on the home page) and
                    // the menu does not wait for all of them.
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(owner.activity);
                    ActionBarBinding inflate = ActionBarBinding.inflate(LayoutInflater.from(owner.activity.getApplicationContext()));
                    bottomSheetDialog.setContentView(inflate.rootView);
                    inflate.titleText.setText(url);
                    inflate.backIcon.setOnClickListener(sharedClickHandler("app.dialog.DialogActionListener", owner, url, 2));
                    inflate.refreshIcon.setOnClickListener(sharedClickHandler("app.browser.listeners.ExternalAppClickListener", owner, url, 2));
                    inflate.forwardIcon.setOnClickListener(sharedClickHandler("app.history.ShareOrEditClickListener", owner, url, 0));
                    inflate.menuIcon.setOnClickListener(sharedClickHandler("app.browser.listeners.ToolbarActionClickListener2", owner, url, 2));
                    inflate.homeIcon.setOnClickListener(sharedClickHandler("app.browser.listeners.FilePickClickListener", owner, url, 1));
                    // The method returns true right after show; the sheet's icons act later on
                    // their own clicks.
                    bottomSheetDialog.show();
                }
            } else {
                AppFonts.Analytics.logEvent("history_open_new_incognito_tab", url);
                // getWebView is read only after the new tab is opened and the tab list updated, so
                // the url goes to whatever web view the activity returns at that point; the
                // history fragment then finishes.
                owner.activity.openNewIncognitoTab();
                owner.activity.updateTabs();
                owner.activity.getWebView().loadUrl(item.url);
                owner.fragment.finish();
            }
        } else {
            // Same sequence as the incognito branch, using openNewTab.
            AppFonts.Analytics.logEvent("history_open_new_tab", url);
            owner.activity.openNewTab();
            owner.activity.updateTabs();
            owner.activity.getWebView().loadUrl(item.url);
            owner.fragment.finish();
        }
        return true;
    }
}
