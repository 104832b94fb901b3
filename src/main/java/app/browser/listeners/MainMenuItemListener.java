/*
 * Drives the start page's bottom navigation. Three items each hide the start page and show the
 * list. They set the overview icon and page title, store the item id in the shared page holder,
 * and read records from a newly opened RecordStore. Each then installs a new RecordAdapter with
 * its own click and long-click listeners. A fourth item opens a sort menu; its choice stores a new
 * order and moves the selection back to the stored page. The last item shows the start page again.
 * The title set here is what RecordDeleteClickListener compares to choose a store table.
 */
package app.browser.listeners;

import static util.Helpers.throwIfNull;
import static util.Helpers.throwIfParamNull;
import static util.Helpers.throwUninitialized;

import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.PopupMenu;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.records.RecordAdapter;
import com.google.android.material.navigation.NavigationBarView;
import storage.BrowserItem;
import storage.RecordStore;

/**
 * Handles the bottom navigation of the start page: loads the grid, bookmark or history records into the list,
 * opens the sort menu, or shows the start page again.
 */
public final  class MainMenuItemListener implements NavigationBarView.OnItemSelectedListener {

    public final NewBrowserActivity activity;
    public final ListView listView;
    /**
     * Holds the id of the last page shown. Only the four page ids are ever stored here, never the
     * sort item's id.
     */
    public final AtomicInteger page;

    public MainMenuItemListener(NewBrowserActivity newBrowserActivity, ListView listView2, AtomicInteger atomicInteger) {
        this.activity = newBrowserActivity;
        this.listView = listView2;
        this.page = atomicInteger;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        NewBrowserActivity activity = this.activity;
        ListView listView = this.listView;
        AtomicInteger intPage = this.page;
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        throwIfParamNull(activity, "this$0");
        throwIfParamNull(intPage, "$intPage");
        throwIfParamNull(menuItem, "menuItem");
        // Grid page: records come from listGrid in the activity's current sort order.
        if (menuItem.getItemId() == 2131362826) {
            View startPage = activity.startPageView;
            if (startPage != null) {
                startPage.setVisibility(View.GONE);
            }
            if (listView != null) {
                listView.setVisibility(View.VISIBLE);
            }
            ImageView imageView = activity.overviewIcon;
            throwIfNull(imageView);
            imageView.setImageResource(2131231431);
            activity.currentPageTitle = activity.getString(2131951893);
            intPage.set(2131362826);
            // The store is opened, read and closed within this call. The adapter keeps the list
            // read here, so later store changes appear only when the item is selected again.
            RecordStore recordStore = new RecordStore(activity.activityContext);
            recordStore.open(false);
            List<BrowserItem> gridItems = recordStore.listGrid(activity.sortOrder);
            recordStore.close();
            RecordAdapter recordAdapter = new RecordAdapter(activity.activityContext, gridItems);
            activity.adapter = recordAdapter;
            if (listView != null) {
                listView.setAdapter(recordAdapter);
            }
            BaseAdapter baseAdapter = activity.adapter;
            if (baseAdapter != null) {
                baseAdapter.notifyDataSetChanged();
                if (listView != null) {
                    // Both listeners get the same list the adapter shows, so a clicked position
                    // indexes the same record.
                    listView.setOnItemClickListener(new ListItemClickListener(gridItems, activity));
                }
                if (listView != null) {
                    listView.setOnItemLongClickListener(new EntryItemLongClickListener(gridItems, activity));
                }
            } else {
                throwUninitialized("adapter");
                throw null;
            }
        } else if (menuItem.getItemId() == 2131362827) {
            View startPage = activity.startPageView;
            if (startPage != null) {
                startPage.setVisibility(View.GONE);
            }
            if (listView != null) {
                listView.setVisibility(View.VISIBLE);
            }
            ImageView imageView = activity.overviewIcon;
            throwIfNull(imageView);
            imageView.setImageResource(2131231399);
            activity.currentPageTitle = activity.getString(2131951891);
            intPage.set(2131362827);
            RecordStore recordStore = new RecordStore(activity.activityContext);
            recordStore.open(false);
            // Besides the sort order, listBookmarks also receives the reloadBookmarks flag and the
            // activity's bookmark filter.
            List<BrowserItem> bookmarks = recordStore.listBookmarks(activity.sortOrder, activity.reloadBookmarks, activity.bookmarkFilter);
            recordStore.close();
            RecordAdapter recordAdapter = new RecordAdapter(activity.activityContext, bookmarks);
            activity.adapter = recordAdapter;
            if (listView != null) {
                listView.setAdapter(recordAdapter);
            }
            BaseAdapter baseAdapter = activity.adapter;
            if (baseAdapter != null) {
                baseAdapter.notifyDataSetChanged();
                // Reset after each bookmark load. The sort callback sets it back to true, so the
                // first bookmark load after a sort choice sees it set.
                activity.reloadBookmarks = false;
                if (listView != null) {
                    listView.setOnItemClickListener(new FavoriteMenuItemListener(bookmarks, activity, 1));
                }
                if (listView != null) {
                    listView.setOnItemLongClickListener(new FolderItemLongClickListener(activity, bookmarks));
                }
            } else {
                throwUninitialized("adapter");
                throw null;
            }
        } else if (menuItem.getItemId() == 2131362828) {
            View startPage = activity.startPageView;
            if (startPage != null) {
                startPage.setVisibility(View.GONE);
            }
            if (listView != null) {
                listView.setVisibility(View.VISIBLE);
            }
            ImageView imageView = activity.overviewIcon;
            throwIfNull(imageView);
            imageView.setImageResource(2131231409);
            activity.currentPageTitle = activity.getString(2131951892);
            intPage.set(2131362828);
            RecordStore recordStore = new RecordStore(activity.activityContext);
            recordStore.open(false);
            // History is read with no sort order argument, so the chosen order does not reach this
            // list.
            List<BrowserItem> history = recordStore.listHistory();
            recordStore.close();
            RecordAdapter historyAdapter = new RecordAdapter(activity.activityContext, history);
            activity.adapter = historyAdapter;
            if (listView != null) {
                listView.setAdapter(historyAdapter);
            }
            BaseAdapter baseAdapter = activity.adapter;
            if (baseAdapter != null) {
                baseAdapter.notifyDataSetChanged();
                if (listView != null) {
                    listView.setOnItemClickListener(new HistoryItemClickListener(history, activity));
                }
                if (listView != null) {
                    listView.setOnItemLongClickListener(new ItemLongClickListener(activity, history));
                }
            } else {
                throwUninitialized("adapter");
                throw null;
            }
        } else if (menuItem.getItemId() == 2131362829) {
            NavigationBarView navigationBar = activity.bottomNavigation;
            throwIfNull(navigationBar);
            // The popup is anchored to the bookmark item's view whichever page is on show.
            PopupMenu popupMenu = new PopupMenu(activity, navigationBar.findViewById(2131362827));
            NavigationBarView navigationBar2 = activity.bottomNavigation;
            throwIfNull(navigationBar2);
            // The menu resource depends on which of the four page items is selected. If none of
            // them is, the popup is shown with nothing inflated.
            if (navigationBar2.getSelectedItemId() == 2131362826) {
                popupMenu.inflate(2131623950);
            } else {
                NavigationBarView navigationBar3 = activity.bottomNavigation;
                throwIfNull(navigationBar3);
                if (navigationBar3.getSelectedItemId() == 2131362827) {
                    popupMenu.inflate(2131623948);
                } else {
                    NavigationBarView navigationBar4 = activity.bottomNavigation;
                    throwIfNull(navigationBar4);
                    if (navigationBar4.getSelectedItemId() == 2131362828) {
                        popupMenu.inflate(2131623949);
                    } else {
                        NavigationBarView navigationBar5 = activity.bottomNavigation;
                        throwIfNull(navigationBar5);
                        if (navigationBar5.getSelectedItemId() == 2131362825) {
                            popupMenu.inflate(2131623951);
                        }
                    }
                }
            }
            // A sort item names its order ("ordinal", "title" or "time") in its condensed title;
            // the chosen order is kept and the list on show is built again with it.
            popupMenu.setOnMenuItemClickListener(item -> {
                CharSequence order = item.getTitleCondensed();
                // An item with no condensed title changes nothing and is reported as not handled.
                if (order == null) {
                    return false;
                }
                activity.sortOrder = order.toString();
                activity.reloadBookmarks = true;
                NavigationBarView navigation = activity.bottomNavigation;
                throwIfNull(navigation);
                // Example: with the bookmark id stored, this selection runs the bookmark branch
                // again, and reloadBookmarks is already true when listBookmarks is called.
                navigation.setSelectedItemId(intPage.get());
                return true;
            });
            popupMenu.show();
            // The dismiss listener is attached after show() and also receives the page holder and
            // the activity.
            popupMenu.setOnDismissListener(new PopupDismissListener(intPage, activity));
        } else if (menuItem.getItemId() == 2131362825) {
            // Start page: only the stored id and two visibilities change. The adapter and page
            // title stay as the last list left them.
            intPage.set(2131362825);
            View startPage = activity.startPageView;
            if (startPage != null) {
                startPage.setVisibility(View.VISIBLE);
            }
            if (listView != null) {
                listView.setVisibility(View.GONE);
            }
        }
        return true;
    }
}
