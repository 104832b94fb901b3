/*
 * Three click actions share this class, and each casts the untyped activity and data fields to its
 * own types. Type 0 builds a bottom dialog holding a two-column grid of download options, whose
 * item clicks go to a FilterItemClickListener. Type 1 ends selection mode on the media screen: it
 * restores the toolbar, clears the selection and refreshes the current pager page. Any other type
 * turns a clicked document row into a FileItem and passes it to the adapter's listener.
 */
package app.browser.listeners;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DocumentAdapter;
import app.browser.model.FileItem;
import app.browser.model.ItemGroup;
import app.download2.DialogUtils;
import app.filebrowser.MediaFilesFragment;
import app.filebrowser.MediaListFragment;
import app.ui.binding.TabsLayoutBinding;
import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.example.fileexplorer.activity.MediaActivity;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.options.DownloadOption;
import app.options.OptionAdapter;
import util.Helpers;

import java.util.LinkedList;
import java.util.Objects;

/** Click handler shared by several screens; {@code type} selects the action. */
public final class MixedActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object data;
    public final Object activity;

    public MixedActionClickListener(Object activity, Object data, int type) {
        this.type = type;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                NewBrowserActivity browserActivity = (NewBrowserActivity) this.activity;
                MaterialCardView cardView = (MaterialCardView) this.data;
                NewBrowserActivity.Companion companion = NewBrowserActivity.COMPANION;
                Helpers.checkParamNotNull(browserActivity, "this$0");
                // hostActivity must be set: a null throws here, before any view is inflated or
                // dialog built.
                NewBrowserActivity activity = browserActivity.hostActivity;
                Helpers.throwIfNull(activity);
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity, 0);
                View dialogView = View.inflate(browserActivity.hostActivity, 2131558506, null);
                dialogBuilder.setView(dialogView);
                AlertDialog dialog = dialogBuilder.create();
                // The dialog is shown first, so the title text, hidden card and bottom gravity set
                // below apply to a dialog already on screen.
                dialog.show();
                ((TextView) dialogView.findViewById(2131362696)).setText(2131952579);
                ((CardView) dialogView.findViewById(2131362067)).setVisibility(View.GONE);
                Window window = dialog.getWindow();
                // requireNonNull makes a missing window fail here, before setGravity.
                Objects.requireNonNull(window);
                window.setGravity(Gravity.BOTTOM);
                GridView gridView = dialogView.findViewById(2131362701);
                LinkedList<DownloadOption> linkedList = new LinkedList<>();
                // loadOptions fills the list in place; the same list object goes to the adapter
                // and to the item click listener, so both see the same entries at the same
                // indexes.
                DialogUtils.loadOptions(browserActivity, linkedList);
                NewBrowserActivity optionsContext = browserActivity.hostActivity;
                OptionAdapter optionAdapter = new OptionAdapter(optionsContext, linkedList);
                gridView.setNumColumns(2);
                gridView.setHorizontalSpacing(20);
                gridView.setVerticalSpacing(20);
                gridView.setAdapter(optionAdapter);
                optionAdapter.notifyDataSetChanged();
                // The item listener gets the activity, the option list, the card view captured as
                // data, and this dialog.
                gridView.setOnItemClickListener(new FilterItemClickListener(browserActivity, linkedList, cardView, dialog));
                // Both sizes wrap the content. Margins are 20 dp left and right and 10 dp
                // top and bottom, converted to pixels for this activity.
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(DialogUtils.dpToPx(20.0f, browserActivity), DialogUtils.dpToPx(10.0f, browserActivity), DialogUtils.dpToPx(20.0f, browserActivity), DialogUtils.dpToPx(10.0f, browserActivity));
                // Setting new params replaces whatever width, height and margins the inflated
                // layout gave the grid.
                gridView.setLayoutParams(layoutParams);
                return;
            }
            case 1: {
                // In this branch the activity field holds the toolbar binding and data holds the
                // media activity.
                TabsLayoutBinding binding = (TabsLayoutBinding) this.activity;
                MediaActivity mediaActivity = (MediaActivity) this.data;
                int defaultType = MediaActivity.DEFAULT_TYPE;
                Helpers.checkParamNotNull(binding, "$this_apply");
                Helpers.checkParamNotNull(mediaActivity, "this$0");
                // Leave selection mode: restore the normal toolbar controls (the views
                // enterSelectionMode hid or showed)
                View backArrow = binding.clearIcon;
                Helpers.checkNotNullNamed(backArrow, "imBackArrow");
                backArrow.setVisibility(View.VISIBLE);
                View searchIcon = binding.menuIcon;
                Helpers.checkNotNullNamed(searchIcon, "searchIcon");
                searchIcon.setVisibility(View.VISIBLE);
                View toolbarName = binding.hint;
                Helpers.checkNotNullNamed(toolbarName, "tvToolbarName");
                toolbarName.setVisibility(View.VISIBLE);
                View closeSelectOption = binding.searchIcon;
                Helpers.checkNotNullNamed(closeSelectOption, "closeSelectOption");
                closeSelectOption.setVisibility(View.GONE);
                View selectAll = binding.actionIcon;
                Helpers.checkNotNullNamed(selectAll, "selectAll");
                selectAll.setVisibility(View.GONE);
                View selectedListSize = binding.label;
                Helpers.checkNotNullNamed(selectedListSize, "selectedListSize");
                selectedListSize.setVisibility(View.GONE);
                // Selection state is cleared after the toolbar views, and the selected items list
                // is emptied, so a new selection starts from none.
                mediaActivity.setSelectionMode(false);
                mediaActivity.getSelectedItems().clear();
                // Type 0 shows one title string and any other type another; a null binding throws
                // here, after the toolbar and selection have already been reset but before any
                // page is refreshed.
                if (mediaActivity.type == 0) {
                    TabsLayoutBinding activityBinding = mediaActivity.binding;
                    if (activityBinding == null) {
                        Helpers.throwUninitialized("binding");
                        throw null;
                    }
                    activityBinding.hint.setText(mediaActivity.getString(2131952414));
                } else {
                    TabsLayoutBinding activityBinding = mediaActivity.binding;
                    if (activityBinding == null) {
                        Helpers.throwUninitialized("binding");
                        throw null;
                    }
                    activityBinding.hint.setText(mediaActivity.getString(2131953545));
                }
                MediaActivity.MediaPagerAdapter pagerAdapter = mediaActivity.pagerAdapter;
                Helpers.throwIfNull(pagerAdapter);
                // Each check and call asks the pager adapter's createFragment for the current page
                // position; a list page and a files page are refreshed differently, and any other
                // page kind gets no refresh.
                if (pagerAdapter.createFragment(binding.viewPager.getCurrentItem()) instanceof MediaListFragment) {
                    MediaActivity.MediaPagerAdapter permissionAdapter = mediaActivity.pagerAdapter;
                    Helpers.throwIfNull(permissionAdapter);
                    ((MediaListFragment) permissionAdapter.createFragment(binding.viewPager.getCurrentItem())).checkStoragePermission();
                    MediaActivity.MediaPagerAdapter selectionAdapter = mediaActivity.pagerAdapter;
                    Helpers.throwIfNull(selectionAdapter);
                    ((MediaListFragment) selectionAdapter.createFragment(binding.viewPager.getCurrentItem())).selectionMode = false;
                    return;
                }
                MediaActivity.MediaPagerAdapter filesAdapter = mediaActivity.pagerAdapter;
                Helpers.throwIfNull(filesAdapter);
                if (filesAdapter.createFragment(binding.viewPager.getCurrentItem()) instanceof MediaFilesFragment) {
                    MediaActivity.MediaPagerAdapter folderCheckAdapter = mediaActivity.pagerAdapter;
                    Helpers.throwIfNull(folderCheckAdapter);
                    // A files page in folder-list mode only reloads its folders and returns.
                    if (((MediaFilesFragment) folderCheckAdapter.createFragment(binding.viewPager.getCurrentItem())).inFolderList) {
                        MediaActivity.MediaPagerAdapter folderAdapter = mediaActivity.pagerAdapter;
                        Helpers.throwIfNull(folderAdapter);
                        ((MediaFilesFragment) folderAdapter.createFragment(binding.viewPager.getCurrentItem())).loadFolders();
                        return;
                    }
                    MediaActivity.MediaPagerAdapter showAdapter = mediaActivity.pagerAdapter;
                    Helpers.throwIfNull(showAdapter);
                    MediaFilesFragment mediaFilesFragment = (MediaFilesFragment) showAdapter.createFragment(binding.viewPager.getCurrentItem());
                    MediaActivity.MediaPagerAdapter folderSourceAdapter = mediaActivity.pagerAdapter;
                    Helpers.throwIfNull(folderSourceAdapter);
                    ItemGroup itemGroup = ((MediaFilesFragment) folderSourceAdapter.createFragment(binding.viewPager.getCurrentItem())).selectedFolder;
                    // Outside the folder list, selectedFolder must be set; a null throws here
                    // before showFiles re-shows that folder's files and before selectionMode is
                    // cleared.
                    Helpers.throwIfNull(itemGroup);
                    mediaFilesFragment.showFiles(itemGroup);
                    MediaActivity.MediaPagerAdapter resetAdapter = mediaActivity.pagerAdapter;
                    Helpers.throwIfNull(resetAdapter);
                    ((MediaFilesFragment) resetAdapter.createFragment(binding.viewPager.getCurrentItem())).selectionMode = false;
                    return;
                }
                return;
            }
            default: {
                DocumentAdapter documentAdapter = (DocumentAdapter) this.activity;
                DocumentAdapter.DocumentHolder holder = (DocumentAdapter.DocumentHolder) this.data;
                Objects.requireNonNull(documentAdapter);
                // A holder whose row was removed or is not bound reports NO_POSITION; such clicks
                // are ignored instead of indexing items with -1.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // The position is read again for each lookup; url becomes the path and title
                    // the name of the FileItem, with the other fields fixed at 0, false and an
                    // empty string.
                    String path = documentAdapter.items.get(holder.getAdapterPosition()).url;
                    String name = documentAdapter.items.get(holder.getAdapterPosition()).title;
                    FileItem fileItem = new FileItem(path, name, 0L, 0, false, "");
                    documentAdapter.listener.onItemClick(holder, fileItem);
                }
                return;
            }
        }
    }
}
