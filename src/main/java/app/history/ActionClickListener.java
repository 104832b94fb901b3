/*
 * One click listener class serves four unrelated screens: the constructor stores an untyped owner
 * and target plus kind, and onClick switches on kind, casts both objects to that branch's types
 * and acts on them. The listener keeps no state of its own. Every effect lands on the owner, its
 * adapter or the bound views. BookmarkMenuItemListener passes this class's name, the adapter, a
 * bookmark and kind 0 to sharedClickHandler for the share sheet's forward icon.
 */
package app.history;

import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.example.fileexplorer.activity.AudioPickActivity;
import com.example.fileexplorer.activity.WhatsappActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.adapter.BaseListAdapter;
import app.db.entity.Bookmark;
import app.browser.model.BookmarkRecord;
import app.filebrowser.FileListFragment;
import share.ShareUtils;
import app.ui.binding.SearchLayoutBinding;
import app.ui.binding.WhatsappBinding;
import views.ViewUtils;
import util.Helpers;

/**
 * Behaviour depends on kind. 0 shares a bookmark URL to a fixed package id, and 1 (a suggestion
 * row's icon) hands the suggestion to the list's listener, which puts it into the search box. 2 toggles the mark on every row in AudioPickActivity, and any
 * other value closes search on the WhatsappActivity screen. owner and target must match the casts
 * of the branch that runs.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Values other than 0, 1 or 2, negative ones included, all run the default branch.
     */
    public final int kind;
    /**
     * Both are typed Object so that one class can serve every branch; a pairing that does not
     * match kind only fails with a ClassCastException at click time, not at construction.
     */
    public final Object owner, target;

    public ActionClickListener(final Object owner, final Object target, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    public void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final HistoryAdapter bookmarksFragment = (HistoryAdapter) this.owner;
                final Bookmark bookmark = (Bookmark) this.target;
                Helpers.checkParamNotNull(bookmarksFragment, "this$0");
                Helpers.checkParamNotNull(bookmark, "$this_with");
                // Sends the bookmark's URL through ShareUtils.shareToApp to one fixed package id,
                // with the adapter's activity as the context.
                ShareUtils.shareToApp(bookmarksFragment.activity, "com.facebook.katana", bookmark.url);
                break;
            }
            case 1: {
                final TabListAdapter clipboardFragment = (TabListAdapter) this.owner;
                final String data = (String) this.target;
                Helpers.checkParamNotNull(clipboardFragment, "this$0");
                Helpers.checkParamNotNull(data, "$data");
                // A tap on the row's text reaches onTabClosed through SearchQueryClickListener
                // instead, so the same listeners field carries both the icon action and the text
                // action.
                clipboardFragment.listeners.onTabSelected(data);
                break;
            }
            case 2: {
                final AudioPickActivity activity = (AudioPickActivity) this.owner;
                final SearchLayoutBinding binding = (SearchLayoutBinding) this.target;
                final int initialMode = AudioPickActivity.INITIAL_MODE;
                Helpers.checkParamNotNull(activity, "this$0");
                Helpers.checkParamNotNull(binding, "$this_apply");
                // allSelected is only read here: this listener neither sets nor clears it, so
                // which branch runs depends on the activity keeping that flag in step.
                if (!activity.allSelected) {
                    // The two raw drawable ids swap between branches: this one when not everything
                    // is selected, the other one when everything is.
                    binding.arrow.setImageDrawable(ContextCompat.getDrawable(activity, 2131231559));
                    final BaseListAdapter adapter = activity.adapter;
                    Helpers.throwIfNull(adapter);
                    // The rows are edited in place in the adapter's own items list, and that same
                    // list is handed to applySortAndDisplay with true after every row has been
                    // changed.
                    final ArrayList list2 = adapter.items;
                    Helpers.checkNotNullNamed(list2, "list");
                    final Iterator iterator = list2.iterator();
                    // Every BookmarkRecord gets archived = true; an empty list marks nothing but
                    // is still passed on for display.
                    while (iterator.hasNext()) {
                        ((BookmarkRecord) iterator.next()).archived = true;
                    }
                    activity.applySortAndDisplay((ArrayList<BookmarkRecord>) list2, true);
                } else {
                    // Mirror of the branch above: the other icon, and archived = false on every
                    // row.
                    binding.arrow.setImageDrawable(ContextCompat.getDrawable(activity, 2131231558));
                    final BaseListAdapter adapter2 = activity.adapter;
                    Helpers.throwIfNull(adapter2);
                    final ArrayList list3 = adapter2.items;
                    Helpers.checkNotNullNamed(list3, "list");
                    final Iterator iterator2 = list3.iterator();
                    while (iterator2.hasNext()) {
                        ((BookmarkRecord) iterator2.next()).archived = false;
                    }
                    activity.applySortAndDisplay((ArrayList<BookmarkRecord>) list3, true);
                }
                break;
            }
            default: {
                final WhatsappActivity activity = (WhatsappActivity) this.owner;
                final WhatsappBinding binding = (WhatsappBinding) this.target;
                final int selectionNone = WhatsappActivity.SELECTION_NONE;
                Helpers.checkParamNotNull(activity, "this$0");
                Helpers.checkParamNotNull(binding, "$this_apply");
                final WhatsappActivity.FragmentListAdapter pagerAdapter = activity.pagerAdapter;
                Helpers.throwIfNull(pagerAdapter);
                // The page on screen is found by passing the pager's current index to
                // createFragment; only a FileListFragment page gets an empty list passed to
                // activity.setFileList, and other page types skip that step.
                final Fragment fragment = pagerAdapter.createFragment(binding.viewPager.getCurrentItem());
                if (fragment instanceof FileListFragment) {
                    activity.setFileList(new ArrayList<>());
                }
                // The query is cleared and focus dropped before the keyboard is hidden, so the
                // field is empty the next time search opens.
                binding.etSearch.getText().clear();
                binding.etSearch.clearFocus();
                final EditText etSearch = binding.etSearch;
                Helpers.checkNotNullNamed(etSearch, "etSearch");
                ViewUtils.hideKeyboard(etSearch);
                // 0 is View.VISIBLE and 8 is View.GONE: the toolbar comes back and the search bar
                // leaves the layout.
                binding.toolbarLayout.setVisibility(0);
                binding.searchLayout.setVisibility(8);
                final WhatsappActivity.FragmentListAdapter pagerAdapter2 = activity.pagerAdapter;
                Helpers.throwIfNull(pagerAdapter2);
                // For a FileListFragment page the files are reloaded and then selectionMode is set
                // to false, so closing search also leaves selection mode; the inner break ends the
                // switch just as the outer one would.
                final Fragment fragment2 = pagerAdapter2.createFragment(binding.viewPager.getCurrentItem());
                if (fragment2 instanceof FileListFragment) {
                    final WhatsappActivity.FragmentListAdapter pagerAdapter3 = activity.pagerAdapter;
                    Helpers.throwIfNull(pagerAdapter3);
                    final Fragment fragment3 = pagerAdapter3.createFragment(binding.viewPager.getCurrentItem());
                    ((FileListFragment) fragment3).loadFiles();
                    final WhatsappActivity.FragmentListAdapter pagerAdapter4 = activity.pagerAdapter;
                    Helpers.throwIfNull(pagerAdapter4);
                    final Fragment fragment4 = pagerAdapter4.createFragment(binding.viewPager.getCurrentItem());
                    ((FileListFragment) fragment4).selectionMode = false;
                    break;
                }
                break;
            }
        }
    }
}
