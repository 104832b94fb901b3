/*
 * Click handler that serves five screens, with kind choosing the action. Kind 0 flips the
 * "sp_audioBackground" preference and closes the dialog. Kind 1 opens a popup menu for a download
 * row. Kind 2 selects or unselects every image or video on the media pager's current page. Kind 3
 * and any other kind turn a tapped media or document row into a FileItem and forward it to the
 * adapter's callback. first and second are cast per kind, so a caller must pair the objects with
 * the matching kind.
 */
package app.browser.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DocumentAdapter;
import app.adapter.MediaAdapter;
import app.browser.model.FileItem;
import app.browser.model.HistoryRecord;
import app.browser.model.TabRecord;
import app.filebrowser.MediaFilesFragment;
import app.filebrowser.MediaListFragment;
import app.history.DownloadsAdapter;
import app.ui.binding.TabsLayoutBinding;

import com.calvetec.browser.data.model.download.DownloadFileInfo;
import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.example.fileexplorer.activity.MediaActivity;

import java.util.ArrayList;
import java.util.Objects;

import util.Helpers;

public final class MultiActionClickListener2 implements View.OnClickListener {

    /**
     * 0 is the audio-background toggle, 1 the download popup, 2 select-all, 3 the media row click,
     * and any other value the document row click.
     */
    public final int kind;

    /**
     * Owner object for the branch: the activity or adapter whose state is used.
     */
    public final Object first;

    /**
     * Per-branch payload: a dialog, a download record, a binding or a view holder.
     */
    public final Object second;

    public MultiActionClickListener2(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                NewBrowserActivity activity = (NewBrowserActivity) first;
                Dialog dialog = (AlertDialog) second;
                NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
                Helpers.checkParamNotNull(activity, "this$0");
                Helpers.checkParamNotNull(dialog, "$dialog");
                SharedPreferences preferences = activity.sp;
                // sp is a late-initialized field, so this branch fails if it runs before the
                // activity sets it.
                if (preferences == null) {
                    Helpers.throwUninitialized("sp");
                    throw null;
                }
                SharedPreferences.Editor editor = preferences.edit();
                SharedPreferences currentPreferences = activity.sp;
                if (currentPreferences == null) {
                    Helpers.throwUninitialized("sp");
                    throw null;
                }
                // Reads the stored flag, treating a missing key as false, and writes its negation,
                // so a first click stores true. apply() updates memory at once and writes to disk
                // in the background.
                editor.putBoolean("sp_audioBackground", !currentPreferences.getBoolean("sp_audioBackground", false)).apply();
                // The dialog closes only after the new value has been queued.
                dialog.cancel();
                break;
            }
            case 1: {
                DownloadsAdapter adapter = (DownloadsAdapter) first;
                DownloadFileInfo data = (DownloadFileInfo) second;
                Helpers.checkParamNotNull(adapter, "this$0");
                Helpers.checkParamNotNull(data, "$data");
                Helpers.checkNotNullNamed(view, "it");
                // The clicked view is passed as the popup's anchor, together with the row's
                // download record.
                DownloadsAdapter.showPopupMenu(adapter, view, data);
                break;
            }
            case 2: {
                MediaActivity activity = (MediaActivity) first;
                TabsLayoutBinding binding = (TabsLayoutBinding) second;
                int defaultType = MediaActivity.DEFAULT_TYPE;
                Helpers.checkParamNotNull(activity, "this$0");
                Helpers.checkParamNotNull(binding, "$this_apply");

                // allSelected chooses the direction: false selects everything, true clears
                // everything. This listener reads the flag but never changes it.
                if (!activity.allSelected) {
                    // select all items
                    binding.actionIcon.setImageDrawable(ContextCompat.getDrawable(activity, 2131231559));

                    // The current page comes from passing the pager's current index to
                    // pagerAdapter.createFragment. Its type decides between the list-fragment path
                    // and the files-fragment path.
                    if (activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem()) instanceof MediaListFragment) {

                        // mediaType 0 works on image records (TabRecord) and 1 on video records
                        // (HistoryRecord). Any other value changes nothing.
                        if (((MediaListFragment) activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem())).mediaType == 0) {

                            ArrayList<TabRecord> list = ((MediaListFragment) activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem())).getImageItems();

                            // Marks each record selected in place, then passes the list back with
                            // true so the fragment redraws it.
                            for (TabRecord element : list) {
                                element.selected = true;
                            }

                            ((MediaListFragment) activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem())).refreshImages(list, true);

                        } else {
                            if (((MediaListFragment) activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem())).mediaType == 1) {

                                ArrayList<HistoryRecord> list = ((MediaListFragment) activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem())).getVideoItems();

                                for (HistoryRecord element : list) {
                                    element.selected = true;
                                }

                                ((MediaListFragment) activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem())).refreshVideos(list, true);

                            }
                        }

                    } else {

                        // The files-fragment path mirrors the list-fragment path, using
                        // getImages/showImages and getVideos/showVideos.
                        if (activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem()) instanceof MediaFilesFragment) {
                            if (((MediaFilesFragment) activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem())).mediaType == 0) {

                                ArrayList<TabRecord> list = ((MediaFilesFragment) activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem())).getImages();

                                for (TabRecord element : list) {
                                    element.selected = true;
                                }

                                ((MediaFilesFragment) activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem())).showImages(list, true);

                            } else {
                                // As above, mediaType 1 means videos, and other values leave the
                                // page untouched.
                                if (((MediaFilesFragment) activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem())).mediaType == 1) {

                                    ArrayList<HistoryRecord> list = ((MediaFilesFragment) activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem())).getVideos();

                                    for (HistoryRecord element : list) {
                                        element.selected = true;
                                    }

                                    ((MediaFilesFragment) activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem())).showVideos(list, true);

                                }
                            }
                        }

                    }

                } else {
                    // unselect all items
                    binding.actionIcon.setImageDrawable(ContextCompat.getDrawable(activity, 2131231558));

                    // The unselect path mirrors the select path, showing the other icon and
                    // setting every selected flag to false.
                    if (activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem()) instanceof MediaListFragment) {

                        if (((MediaListFragment) activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem())).mediaType == 0) {

                            ArrayList<TabRecord> list = ((MediaListFragment) activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem())).getImageItems();

                            // Clears the flag on each image record before the fragment redraws the
                            // list.
                            for (TabRecord element : list) {
                                element.selected = false;
                            }

                            ((MediaListFragment) activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem())).refreshImages(list, true);

                        } else {
                            if (((MediaListFragment) activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem())).mediaType == 1) {

                                ArrayList<HistoryRecord> list = ((MediaListFragment) activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem())).getVideoItems();

                                for (HistoryRecord element : list) {
                                    element.selected = false;
                                }

                                ((MediaListFragment) activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem())).refreshVideos(list, true);

                            }
                        }

                    } else {

                        // Same fragment type check as in the select path, now for clearing
                        // selections.
                        if (activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem()) instanceof MediaFilesFragment) {
                            if (((MediaFilesFragment) activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem())).mediaType == 0) {

                                ArrayList<TabRecord> list = ((MediaFilesFragment) activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem())).getImages();

                                for (TabRecord element : list) {
                                    element.selected = false;
                                }

                                ((MediaFilesFragment) activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem())).showImages(list, true);

                            } else {
                                if (((MediaFilesFragment) activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem())).mediaType == 1) {

                                    ArrayList<HistoryRecord> list = ((MediaFilesFragment) activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem())).getVideos();

                                    for (HistoryRecord element : list) {
                                        element.selected = false;
                                    }

                                    ((MediaFilesFragment) activity.pagerAdapter.createFragment(binding.viewPager.getCurrentItem())).showVideos(list, true);

                                }
                            }
                        }

                    }
                }

                break;
            }
            case 3:
                {
                    MediaAdapter adapter = (MediaAdapter)first;
                    RecyclerView.ViewHolder holder = (MediaAdapter.MediaViewHolder)second;

                    Objects.requireNonNull(adapter);
                    // -1 is RecyclerView.NO_POSITION, which a holder reports when it is no longer
                    // bound to a row. Such a tap is ignored rather than indexing the list with -1.
                    if (holder.getAdapterPosition() != -1) {
                        // Only url and title come from the tapped row. Size 0L, the int 0, false
                        // and "" are fixed values for every FileItem built here.
                        FileItem item = new FileItem(adapter.items.get(holder.getAdapterPosition()).url, adapter.items.get(holder.getAdapterPosition()).title, 0L, 0, false, "");
                        // Forwards the holder and the new item to the adapter's actions callback,
                        // then returns.
                        adapter.actions.onItemClick(holder, item);
                        return;
                    }
                    // Reached only when the holder had no adapter position.
                    break;
                }
            default:
                // Any kind other than 0 to 3 is treated as a DocumentAdapter row click.
                DocumentAdapter adapter = (DocumentAdapter)first;
                RecyclerView.ViewHolder holder = (DocumentAdapter.DocumentHolder)second;
                // the holder may already be detached from the list
                if (holder.getAdapterPosition() == -1) {
                    return;
                }
                FileItem item = new FileItem(adapter.items.get(holder.getAdapterPosition()).url, adapter.items.get(holder.getAdapterPosition()).title, 0L, 0, false, "");
                // Same FileItem mapping as the media branch, but delivered through the adapter's
                // listener field.
                adapter.listener.onItemClick(holder, item);
        }
    }
}
