/*
 * Three-way click listener chosen by kind, with owner and target cast per branch. Kind 0 shares a
 * bookmark URL through the general ShareUtils.shareUrl. Kind 1 selects or deselects every file on
 * the pager's current file-list page. Any other kind reports a tapped media type, clears its new
 * flag and badge, and redraws that row. The bookmark share sheet refers to this class by name for
 * kind 0, and the listener itself holds no state beyond its three fields.
 */
package app.history;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.example.fileexplorer.activity.WhatsappActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.adapter.MediaTypeAdapter;
import app.db.entity.Bookmark;
import app.browser.model.FileItem;
import app.filebrowser.FileListFragment;
import app.media.OnMediaItemClickListener;
import app.model.MediaType;
import share.ShareUtils;
import app.ui.binding.WhatsappBinding;
import util.Helpers;

public final class SelectionClickListener implements View.OnClickListener {

    /**
     * Values other than 0 and 1 all reach the media-type branch, where owner must be a
     * MediaTypeAdapter and target its view holder.
     */
    public final int kind;
    public final Object owner, target;

    public SelectionClickListener(final Object owner, final Object target, final int kind) {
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
                // Unlike the shareToApp branches of ActionClickListener and WhatsappClickListener,
                // no package is given, so no particular target app is chosen here.
                ShareUtils.shareUrl(bookmarksFragment.activity, bookmark.url);
                break;
            }
            case 1: {
                final WhatsappActivity activity = (WhatsappActivity) this.owner;
                final WhatsappBinding binding = (WhatsappBinding) this.target;
                final int selectionNone = WhatsappActivity.SELECTION_NONE;
                Helpers.checkParamNotNull(activity, "this$0");
                Helpers.checkParamNotNull(binding, "$this_apply");
                // Whether to select or deselect comes from the activity's isSearchActive flag, not
                // from the items' current flags; this listener never changes that flag, so
                // repeated taps only alternate if the activity flips it.
                if (!activity.isSearchActive) {
                    // These are the same two raw drawable ids as in ActionClickListener kind 2:
                    // this one in the select branch and the other in the deselect branch.
                    binding.selectAll.setImageDrawable(ContextCompat.getDrawable(activity, 2131231559));
                    final WhatsappActivity.FragmentListAdapter pagerAdapter = activity.pagerAdapter;
                    Helpers.throwIfNull(pagerAdapter);
                    final Fragment fragment = pagerAdapter.createFragment(binding.viewPager.getCurrentItem());
                    // Only a FileListFragment page has its items touched; on any other page only
                    // the icon changes.
                    if (fragment instanceof FileListFragment) {
                        final WhatsappActivity.FragmentListAdapter pagerAdapter2 = activity.pagerAdapter;
                        Helpers.throwIfNull(pagerAdapter2);
                        final Fragment fragment2 = pagerAdapter2.createFragment(binding.viewPager.getCurrentItem());
                        // The list from getItems is edited in place and passed back to
                        // displayFiles with true, so every FileItem's selected flag is set before
                        // the redraw.
                        final ArrayList<FileItem> items = ((FileListFragment) fragment2).getItems();
                        final Iterator iterator = items.iterator();
                        while (iterator.hasNext()) {
                            ((FileItem) iterator.next()).selected = true;
                        }
                        final WhatsappActivity.FragmentListAdapter pagerAdapter3 = activity.pagerAdapter;
                        Helpers.throwIfNull(pagerAdapter3);
                        final Fragment fragment3 = pagerAdapter3.createFragment(binding.viewPager.getCurrentItem());
                        ((FileListFragment) fragment3).displayFiles(items, true);
                        break;
                    }
                } else {
                    // Mirror of the branch above: the other icon, and every selected flag cleared.
                    binding.selectAll.setImageDrawable(ContextCompat.getDrawable(activity, 2131231558));
                    final WhatsappActivity.FragmentListAdapter pagerAdapter4 = activity.pagerAdapter;
                    Helpers.throwIfNull(pagerAdapter4);
                    final Fragment fragment4 = pagerAdapter4.createFragment(binding.viewPager.getCurrentItem());
                    if (fragment4 instanceof FileListFragment) {
                        final WhatsappActivity.FragmentListAdapter pagerAdapter5 = activity.pagerAdapter;
                        Helpers.throwIfNull(pagerAdapter5);
                        final Fragment fragment5 = pagerAdapter5.createFragment(binding.viewPager.getCurrentItem());
                        final ArrayList<FileItem> items2 = ((FileListFragment) fragment5).getItems();
                        final Iterator iterator2 = items2.iterator();
                        while (iterator2.hasNext()) {
                            ((FileItem) iterator2.next()).selected = false;
                        }
                        final WhatsappActivity.FragmentListAdapter pagerAdapter6 = activity.pagerAdapter;
                        Helpers.throwIfNull(pagerAdapter6);
                        final Fragment fragment6 = pagerAdapter6.createFragment(binding.viewPager.getCurrentItem());
                        ((FileListFragment) fragment6).displayFiles(items2, true);
                        break;
                    }
                }
                break;
            }
            default: {
                final MediaTypeAdapter adapter = (MediaTypeAdapter) this.owner;
                final MediaTypeAdapter.MediaTypeViewHolder holder = (MediaTypeAdapter.MediaTypeViewHolder) this.target;
                Helpers.checkParamNotNull(adapter, "this$0");
                Helpers.checkParamNotNull(holder, "$holder");
                // The callback gets the media type first, then the model's new flag is cleared,
                // the badge hidden (4 is View.INVISIBLE, which keeps the badge's space in the
                // layout) and the row redrawn through notifyItemChanged.
                final OnMediaItemClickListener onMediaItemClickListener = adapter.onMediaItemClickListener;
                final MediaType mediaType = adapter.mediaTypes.get(holder.getAdapterPosition());
                Helpers.checkNotNullNamed(mediaType, "mediaTypeList[holder.adapterPosition]");
                onMediaItemClickListener.onMediaItemClick(mediaType);
                // Clearing the flag on the model as well as hiding the view keeps the two in
                // agreement for the notifyItemChanged redraw that follows.
                adapter.mediaTypes.get(holder.getAdapterPosition()).setNew(false);
                holder.newBadge.setVisibility(4);
                adapter.notifyItemChanged(holder.getAdapterPosition());
                break;
            }
        }
    }
}
