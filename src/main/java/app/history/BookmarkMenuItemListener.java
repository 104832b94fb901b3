/*
 * Handles the popup menu of a bookmark row: the menu item id picks an action on the stored
 * bookmark, carried out through the adapter's activity, its listener or the share helpers. The two
 * open items log the same analytics event, open a tab, show the browser and load the URL into the
 * web view. Share builds a bottom sheet of per-target icons, and two further ids delete the
 * bookmark through the listener or copy its URL. MultiClickListener type 0 creates one of these
 * for each menu it shows.
 */
package app.history;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.calvetec.browser.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.actions.ShareActionClickListener;
import analytics.AppFonts;
import app.binding.ActionBarBinding;
import app.db.entity.Bookmark;
import share.ShareUtils;
import util.Helpers;

import static com.calvetec.browser.ui.fragment.HomeFragmentKt.sharedClickHandler;

public final class BookmarkMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * The bookmark whose row opened the menu; every action reads its url.
     */
    public final Bookmark bookmark;
    public final HistoryAdapter owner;

    public BookmarkMenuItemListener(final Bookmark bookmark, final HistoryAdapter owner) {
        this.bookmark = bookmark;
        this.owner = owner;
    }

    /**
     * menuItem may be null, so its id is boxed into an Integer that can hold null, and every
     * comparison checks for null first; a null item or an unknown id does nothing.
     */
    public boolean onMenuItemClick(final MenuItem menuItem) {
        final Bookmark bookmark = this.bookmark;
        final HistoryAdapter bookmarksFragment = this.owner;
        Helpers.checkParamNotNull(bookmark, "$this_with");
        Helpers.checkParamNotNull(bookmarksFragment, "this$0");
        Integer value;
        if (menuItem != null) {
            value = menuItem.getItemId();
        } else {
            value = null;
        }
        if (value != null && value.intValue() == 2131361867) {
            AppFonts.Analytics.logEvent("bookmark_open_link", bookmark.url);
            // The new tab is opened and the browser shown before getWebView is called, so the view
            // that receives the URL is fetched only after the new tab exists.
            bookmarksFragment.activity.openNewTab();
            bookmarksFragment.activity.showBrowser();
            bookmarksFragment.activity.getWebView().loadUrl(bookmark.url);
        } else if (value != null && value.intValue() == 2131361868) {
            AppFonts.Analytics.logEvent("bookmark_open_link", bookmark.url);
            // Same sequence with an incognito tab; the event name logged is the same as for the
            // normal open, so the two are not told apart in analytics.
            bookmarksFragment.activity.openNewIncognitoTab();
            bookmarksFragment.activity.showBrowser();
            bookmarksFragment.activity.getWebView().loadUrl(bookmark.url);
        } else if (value != null && value.intValue() == R.id.action_share) {
            AppFonts.Analytics.logEvent("bookmark_share_link", bookmark.url);
            final BottomSheetDialog dialog = new BottomSheetDialog(bookmarksFragment.activity);
            // The sheet's layout is inflated from the application context while the dialog itself
            // uses the activity. Each icon then gets a share listener with its own kind value; the
            // click classes shared with other screens are made by name, as on the home page.
            final ActionBarBinding inflate = ActionBarBinding.inflate(LayoutInflater.from(bookmarksFragment.activity.getApplicationContext()));
            dialog.setContentView(inflate.rootView);
            // The sheet's title shows the URL being shared.
            inflate.titleText.setText((CharSequence) bookmark.url);
            inflate.backIcon.setOnClickListener(new ShareActionClickListener(bookmarksFragment, bookmark, 1));
            inflate.refreshIcon.setOnClickListener(sharedClickHandler("app.browser.listeners.DispatchingClickListener", bookmarksFragment, bookmark, 1));
            // Through the classes shown here, forward goes to ActionClickListener kind 0
            // (shareToApp with one fixed package), menu to WhatsappClickListener kind 0
            // (shareToApp with another package) and home to SelectionClickListener kind 0 (the
            // general shareUrl).
            inflate.forwardIcon.setOnClickListener(sharedClickHandler("app.history.ActionClickListener", bookmarksFragment, bookmark, 0));
            inflate.menuIcon.setOnClickListener(sharedClickHandler("app.history.WhatsappClickListener", bookmarksFragment, bookmark, 0));
            inflate.homeIcon.setOnClickListener(sharedClickHandler("app.history.SelectionClickListener", bookmarksFragment, bookmark, 0));
            dialog.show();
        } else if (value != null && value.intValue() == 2131361855) {
            // The adapter's listener (the bookmark screen) deletes the bookmark.
            bookmarksFragment.listener.onHistoryClick(bookmark);
        } else if (value != null && value.intValue() == 2131361853) {
            // Copies the raw URL through ShareUtils, with the activity as the context.
            ShareUtils.copyToClipboard(bookmarksFragment.activity, bookmark.url);
        }
        // True is returned for every id, known or not, so the click always counts as handled.
        return true;
    }
}
