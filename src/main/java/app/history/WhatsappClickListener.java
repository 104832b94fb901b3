/*
 * Two-way click listener chosen by kind. Kind 0 shares a bookmark URL through
 * ShareUtils.shareToApp to a fixed package id that differs from the one in ActionClickListener.
 * Any other kind leaves selection mode on the pager activity screen. In the default branch owner
 * is the binding and target the activity, the reverse of ActionClickListener's default branch and
 * of SelectionClickListener kind 1, so constructor arguments must follow that order. The bookmark
 * share sheet refers to this class by name for kind 0.
 */
package app.history;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.fileexplorer.activity.WhatsappActivity;

import app.db.entity.Bookmark;
import app.filebrowser.FileListFragment;
import share.ShareUtils;
import app.ui.binding.WhatsappBinding;
import util.Helpers;

public final class WhatsappClickListener implements View.OnClickListener {

    public final int kind;
    public final Object owner, target;

    public WhatsappClickListener(final Object owner, final Object target, final int kind) {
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
                ShareUtils.shareToApp(bookmarksFragment.activity, "com.whatsapp", bookmark.url);
                break;
            }
            default: {
                final WhatsappBinding binding = (WhatsappBinding) this.owner;
                final WhatsappActivity activity = (WhatsappActivity) this.target;
                final int selectionNone = WhatsappActivity.SELECTION_NONE;
                Helpers.checkParamNotNull(binding, "$this_apply");
                Helpers.checkParamNotNull(activity, "this$0");
                // Restores the normal toolbar: the back arrow, search icon and title go to
                // View.VISIBLE (0), while the selection close button, select-all icon and
                // selected-count view go to View.GONE (8).
                final View imBackArrow = binding.imBackArrow;
                Helpers.checkNotNullNamed(imBackArrow, "imBackArrow");
                imBackArrow.setVisibility(0);
                final View searchIcon = binding.searchIcon;
                Helpers.checkNotNullNamed(searchIcon, "searchIcon");
                searchIcon.setVisibility(0);
                final View tvToolbarName = binding.tvToolbarName;
                Helpers.checkNotNullNamed(tvToolbarName, "tvToolbarName");
                tvToolbarName.setVisibility(0);
                final View closeSelectOption = binding.closeSelectOption;
                Helpers.checkNotNullNamed(closeSelectOption, "closeSelectOption");
                closeSelectOption.setVisibility(8);
                final View selectAll = binding.selectAll;
                Helpers.checkNotNullNamed(selectAll, "selectAll");
                selectAll.setVisibility(8);
                final View selectedListSize = binding.selectedListSize;
                Helpers.checkNotNullNamed(selectedListSize, "selectedListSize");
                selectedListSize.setVisibility(8);
                final WhatsappActivity.FragmentListAdapter pagerAdapter = activity.pagerAdapter;
                Helpers.throwIfNull(pagerAdapter);
                final Fragment fragment = pagerAdapter.createFragment(binding.viewPager.getCurrentItem());
                // Only a FileListFragment page is reloaded and then has selectionMode set to
                // false, in the same order used when ActionClickListener closes search; other
                // pages only get the toolbar change.
                if (fragment instanceof FileListFragment) {
                    final WhatsappActivity.FragmentListAdapter pagerAdapter2 = activity.pagerAdapter;
                    Helpers.throwIfNull(pagerAdapter2);
                    final Fragment fragment2 = pagerAdapter2.createFragment(binding.viewPager.getCurrentItem());
                    ((FileListFragment) fragment2).loadFiles();
                    final WhatsappActivity.FragmentListAdapter pagerAdapter3 = activity.pagerAdapter;
                    Helpers.throwIfNull(pagerAdapter3);
                    final Fragment fragment3 = pagerAdapter3.createFragment(binding.viewPager.getCurrentItem());
                    ((FileListFragment) fragment3).selectionMode = false;
                    break;
                }
                break;
            }
        }
    }
}
