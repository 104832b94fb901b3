package app.browser.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import java.util.List;

import storage.BrowserItem;
import util.Helpers;

/**
 * Opens a history entry in the web view and closes the panels.
 */
public final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
  public final List<BrowserItem> list;
  public final NewBrowserActivity activity;

  public HistoryItemClickListener(List<BrowserItem> list, NewBrowserActivity activity) {
    this.list = list;
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> historyBrowserItem, View itemHistory, int position, long l) {
    NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
    Helpers.checkParamNotNull(list, "$list"); //NON-NLS
    Helpers.checkParamNotNull(activity, "this$0"); //NON-NLS
    // Only item types 1 and 2 adjust the browsing modes; every type still loads its url.
    if ((list.get(position).ordinal == 2) || (list.get(position).ordinal == 1)) {
      if (!Helpers.objectEquals(list.get(position).enabled, activity.getWebView().desktopMode))
        activity.getWebView().toggleEnabledMode(false);
      // The pinned toggle runs only while pinnedMode is false, and the flag then takes the
      // mode that results. Once the flag is true, later clicks skip the toggle.
      if (Helpers.objectEquals(list.get(position).pinned, activity.getWebView().nightMode)
          && !activity.pinnedMode) {
        activity.getWebView().togglePinnedMode();
        activity.pinnedMode = activity.getWebView().nightMode;
      }
    }
    activity.getWebView().loadUrl(list.get(position).url);
    activity.closePanels();
  }
}
