/*
 * Opens a bookmark-style entry when it is tapped. For entries whose ordinal is 1 or 2, it first
 * aligns the web view's desktop and night modes with the entry's enabled and pinned flags. It then
 * loads the entry's URL and closes the activity's panels.
 */
package app.browser.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import java.util.List;

import storage.BrowserItem;
import util.Helpers;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
  public final List<BrowserItem> list;
  public final NewBrowserActivity activity;

  public ListItemClickListener(List<BrowserItem> list, NewBrowserActivity activity) {
    this.list = list;
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> bookmarkItem, View indexView, int index, long l) {
    NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
    Helpers.checkParamNotNull(list, "$list"); //NON-NLS
    Helpers.checkParamNotNull(activity, "this$0"); //NON-NLS
    List<BrowserItem> items = list;
    BrowserItem first = items.get(index);
    // In either branch, second ends up as the same entry as first. The test below therefore passes
    // for an entry with ordinal 2 or 1, and fails for a null entry.
    BrowserItem second = first != null && first.ordinal == 2 ? first : items.get(index);
    if ((first != null && first.ordinal == 2) || (second != null && second.ordinal == 1)) {
      BrowserItem enabledItem = items.get(index);
      // Example: an entry with enabled true while desktopMode is false fails the equality check,
      // so toggleEnabledMode(false) is called.
      if (enabledItem == null || !Helpers.objectEquals(enabledItem.enabled, Boolean.valueOf(activity.getWebView().desktopMode)))
        activity.getWebView().toggleEnabledMode(false);
      BrowserItem pinnedItem = items.get(index);
      // The pinned toggle runs only while pinnedMode is false, and the flag then takes the
      // resulting mode.
      if ((pinnedItem != null && Helpers.objectEquals(pinnedItem.pinned, Boolean.valueOf(activity.getWebView().nightMode)))
          && !activity.pinnedMode) {
        activity.getWebView().togglePinnedMode();
        activity.pinnedMode = activity.getWebView().nightMode;
      }
    }
    BrowserItem target = items.get(index);
    if (target != null)
      activity.getWebView().loadUrl(target.url);
    // The panels close even when the entry is null and nothing was loaded.
    activity.closePanels();
  }
}
