/*
 * Opens the item menu for a long-pressed folder entry. The position indexes the shared list, and
 * the entry's title, its URL, the activity's record adapter, the list and the position go to
 * NewBrowserActivity.showItemMenu. The list must be an ArrayList, because it is cast to one for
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

public final class FolderItemLongClickListener implements AdapterView.OnItemLongClickListener {
  public final NewBrowserActivity activity;
  public final List<BrowserItem> list;

  public FolderItemLongClickListener(NewBrowserActivity activity, List<BrowserItem> list) {
    this.activity = activity;
    this.list = list;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View it, int position, long j) {
    NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
    Helpers.checkParamNotNull(activity, "this$0"); //NON-NLS
    Helpers.checkParamNotNull(list, "$list"); //NON-NLS
    String title = list.get(position).title;
    Helpers.checkNotNullNamed(title, "list[position].title");
    String url = list.get(position).url;
    Helpers.checkNotNullNamed(url, "list[position].url");
    RecordAdapter adapter = activity.adapter;
    // If throwUninitialized returns, throw null raises a NullPointerException, so showItemMenu
    // never runs without an adapter.
    if (adapter == null) {
      Helpers.throwUninitialized("adapter"); //NON-NLS
      throw null;
    }
    activity.showItemMenu(title, url, adapter, (ArrayList<BrowserItem>) list, position);
    // Returning true consumes the long press, so no regular item click follows it.
    return true;
  }
}
