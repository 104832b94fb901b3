/*
 * Opens the item menu for a long-pressed entry. The pressed position indexes the shared list, and
 * the entry's title, its URL, the activity's record adapter, the list and the position are passed
 * to NewBrowserActivity.showItemMenu. The list must be an ArrayList, because it is cast to one for
 * that call.
 */
package app.browser.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import java.util.ArrayList;
import java.util.List;

import app.records.RecordAdapter;
import storage.BrowserItem;
import util.Helpers;

public final class EntryItemLongClickListener implements AdapterView.OnItemLongClickListener {
  public final List<BrowserItem> list;
  public final NewBrowserActivity activity;

  public EntryItemLongClickListener(List<BrowserItem> list, NewBrowserActivity activity) {
    this.list = list;
    this.activity = activity;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int index, long j) {
    NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
    Helpers.checkParamNotNull(list, "$list"); //NON-NLS
    Helpers.checkParamNotNull(activity, "this$0"); //NON-NLS
    BrowserItem item = list.get(index);
    // A null entry skips the menu, but the press is still reported as handled.
    if (item != null) {
      String title = item.title;
      Helpers.checkNotNullNamed(title, "it.title");
      String url = item.url;
      Helpers.checkNotNullNamed(url, "it.url");
      RecordAdapter adapter = activity.adapter;
      if (adapter == null) {
        // If throwUninitialized returns, throw null raises a NullPointerException, so showItemMenu
        // never runs without an adapter.
        Helpers.throwUninitialized("adapter"); //NON-NLS
        throw null;
      }
      activity.showItemMenu(title, url, adapter, (ArrayList<BrowserItem>) list, index);
    }
    // Returning true consumes the long press, so no regular item click follows it.
    return true;
  }
}
