/*
 * Handles taps on list items in two modes set by kind. With kind 0, data is the overflow dialog,
 * which is closed first. The tapped row (0 to 5) then loads the stored favorite URL in the current
 * tab or a new tab, reloads, closes the current tab or opens more options. With any other kind,
 * data is a list of BrowserItem entries. The tapped entry's modes are matched on the current web
 * view, then its URL loads and the overview is hidden.
 */
package app.browser.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.inmobi.ads.R;

import java.util.List;
import java.util.Objects;

import storage.BrowserItem;
import util.Helpers;

public final class FavoriteMenuItemListener implements AdapterView.OnItemClickListener
{


    /**
     * Holds an AlertDialog when kind is 0 and a List of BrowserItem otherwise. Any other type
     * makes the cast in onItemClick throw ClassCastException.
     */
    public final Object data;
    public final NewBrowserActivity activity;
    public final int kind;
    public FavoriteMenuItemListener(Object data,NewBrowserActivity activity,int kind)
    {
        this.kind = kind;
        this.data = data;
        this.activity = activity;
    }



    @Override
    public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {

        switch (kind){


            case 0:{
                Dialog dialog_overflow = (AlertDialog) data;
                dialog_overflow.cancel();
                switch (position) {
                    case 0: {
                        SharedPreferences preferences = activity.sp;
                        // The preferences must be set before this menu is used. The helper reports
                        // the uninitialized field, and throw null ends the handler if the helper
                        // returns.
                        if (preferences == null) {
                            Helpers.throwUninitialized("sp");
                            throw null;
                        }

                        // When no favorite has been saved, the page falls back to about:blank.
                        String storedUrl = preferences.getString("favoriteURL", "about:blank");
                        Objects.requireNonNull(storedUrl);
                        String favoriteURL = storedUrl;
                        activity.getCurrentWebView().loadUrl(favoriteURL);
                        break;
                    }
                    case 1: {
                        SharedPreferences preferences = activity.sp;
                        if (preferences == null) {
                            Helpers.throwUninitialized("sp");
                            throw null;
                        }

                        String storedUrl = preferences.getString("favoriteURL", "about:blank");
                        Objects.requireNonNull(storedUrl);
                        String favoriteURL = storedUrl;
                        // Rows 1 and 2 differ only in the last addTab flag, which is false here
                        // and true in the next case.
                        NewBrowserActivity.addTab(activity, activity.getString(R.string.app_name), favoriteURL, true, false);
                        break;
                    }
                    case 2: {
                        SharedPreferences preferences = activity.sp;
                        if (preferences == null) {
                            Helpers.throwUninitialized("sp");
                            throw null;
                        }

                        String storedUrl = preferences.getString("favoriteURL", "about:blank");
                        Objects.requireNonNull(storedUrl);
                        String favoriteURL = storedUrl;
                        NewBrowserActivity.addTab(activity, activity.getString(R.string.app_name), favoriteURL, true, true);
                        break;
                    }
                    case 3:
                        activity.getCurrentWebView().reload();
                        break;
                    case 4:
                        activity.closeTab(activity.currentTab);
                        break;
                    case 5:
                        activity.showMoreOptions();
                }
                break;
            }
            default:{

                List items = (List) data;

                    // Only entries with ordinal 1 or 2 carry modes to restore. For other entries
                    // the URL just loads with the current settings.
                    if (((BrowserItem) items.get(position)).ordinal == 2 || ((BrowserItem) items.get(position)).ordinal == 1) {
                        // The desktop mode is toggled only when the entry's enabled value differs
                        // from it, so an equal value leaves it alone.
                        if (!Helpers.objectEquals(((BrowserItem) items.get(position)).enabled, activity.getCurrentWebView().desktopMode)) {
                            activity.getCurrentWebView().toggleEnabled(false);
                        }

                        // Runs when the entry's pinned value equals nightMode and the activity is
                        // not in pinned mode. Afterwards pinnedMode copies the web view's new
                        // nightMode.
                        if (Helpers.objectEquals(((BrowserItem) items.get(position)).pinned, activity.getCurrentWebView().nightMode) && !activity.pinnedMode) {
                            activity.getCurrentWebView().togglePinned();
                            activity.pinnedMode = activity.getCurrentWebView().nightMode;
                        }
                    }

                    activity.getCurrentWebView().loadUrl(((BrowserItem) items.get(position)).url);
                    activity.hideOverview();

            }
        }
    }
}
