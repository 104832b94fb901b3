/*
 * Click handler shared by two screens and chosen by mode. Mode 0 takes a WhatsappActivity as
 * target and deletes every file in its files list. Any other mode takes a MediaListFragment and
 * opens its sort popup. After a full delete, it empties the selection through setFileList, clears
 * and unfocuses the search box, hides the keyboard, and swaps the selection bar back to the
 * toolbar. It then asks a FileListFragment on the current pager page to load its files again. The
 * sort popup passes its dismiss and item clicks to FilesPopupDismissListener and
 * FilesSortMenuListener, both built on the same fragment.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.ui.binding.FilesBinding;
import app.ui.binding.WhatsappBinding;

import com.example.fileexplorer.activity.WhatsappActivity;

import app.filebrowser.FileListFragment;
import app.filebrowser.FilesPopupDismissListener;
import app.filebrowser.FilesSortMenuListener;
import app.filebrowser.MediaListFragment;

import java.io.File;
import java.util.ArrayList;

import extensions.ViewUtils;

import util.Helpers;

public final class ActionClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is the delete action, and every other value opens the sort
     * popup.
     */
    public final int mode;
    /**
     * Cast in onClick to WhatsappActivity for mode 0 or to MediaListFragment otherwise, so its
     * type must match the mode or the cast fails.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                {
                    // Deletes the selected files and resets the search and selection views.
                    WhatsappActivity activity = (WhatsappActivity) this.target;
                    Helpers.checkParamNotNull(activity, "this$0");
                    // An empty selection falls through to the return with no toast and no change
                    // to the views.
                    boolean empty = activity.files.isEmpty();
                    boolean allDeleted = true;
                    if (!empty) {
                        ArrayList<File> files = activity.files;
                        Helpers.checkParamNotNull(files, "fileList");
                        // Every file is tried even after one fails; the flag only records that
                        // some delete returned false.
                        for (File file : files) {
                            Helpers.checkNotNull(file);
                            if (!file.delete()) {
                                allDeleted = false;
                            }
                        }
                        // If any delete fails, only the error toast appears, and the list, search
                        // box and bars stay as they are.
                        if (allDeleted) {
                            Toast.makeText(activity, "File Deleted Successfully!", 0).show();
                            WhatsappBinding binding = activity.activityWhatsappFeBinding;
                            if (binding == null) {
                                Helpers.throwUninitialized("activityWhatsappFeBinding");
                                throw null;
                            }
                            // Replacing the list with a new empty one clears the selection held by
                            // the activity.
                            activity.setFileList(new ArrayList<>());
                            binding.etSearch.getText().clear();
                            binding.etSearch.clearFocus();
                            EditText etSearch = binding.etSearch;
                            Helpers.checkExpressionNotNull(etSearch, "etSearch");
                            ViewUtils.hideKeyboard(etSearch);
                            // 0 is View.VISIBLE and 8 is View.GONE, so the toolbar returns and the
                            // selection bar goes away.
                            binding.toolbarLayout.setVisibility(0);
                            binding.selectionLayout.setVisibility(8);
                            WhatsappActivity.FragmentListAdapter pagerAdapter = activity.pagerAdapter;
                            Helpers.checkNotNull(pagerAdapter);
                            WhatsappBinding currentBinding = activity.activityWhatsappFeBinding;
                            if (currentBinding == null) {
                                Helpers.throwUninitialized("activityWhatsappFeBinding");
                                throw null;
                            }
                            // Files are loaded again only when the fragment the pager adapter
                            // creates for the current item is a FileListFragment; other page types
                            // are not reloaded here.
                            if (pagerAdapter.createFragment(currentBinding.viewPager.getCurrentItem()) instanceof FileListFragment) {
                                WhatsappActivity.FragmentListAdapter adapterForReload = activity.pagerAdapter;
                                Helpers.checkNotNull(adapterForReload);
                                WhatsappBinding reloadBinding = activity.activityWhatsappFeBinding;
                                if (reloadBinding == null) {
                                    Helpers.throwUninitialized("activityWhatsappFeBinding");
                                    throw null;
                                }
                                ((FileListFragment) adapterForReload.createFragment(reloadBinding.viewPager.getCurrentItem())).loadFiles();
                            }
                        } else {
                            Toast.makeText(activity, "Some error occurred", 0).show();
                        }
                    }
                    return;
                }
            default:
                {
                    MediaListFragment fragment = (MediaListFragment) this.target;
                    MediaListFragment.Companion companion = MediaListFragment.Companion;
                    Helpers.checkParamNotNull(fragment, "this$0");
                    FilesBinding binding = fragment.binding;
                    if (binding == null) {
                        Helpers.throwUninitialized("fragmentFilesBinding");
                        throw null;
                    }
                    // The sort icon drawable is changed before the popup opens.
                    binding.sortIcon.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), 2131231609));
                    Helpers.checkExpressionNotNull(view, "it");
                    // The popup is anchored to the clicked view.
                    PopupMenu menu = new PopupMenu(fragment.requireContext(), view);
                    menu.getMenuInflater().inflate(2131623939, menu.getMenu());
                    menu.setOnDismissListener(new FilesPopupDismissListener(fragment));
                    menu.setOnMenuItemClickListener(new FilesSortMenuListener(fragment));
                    menu.show();
                    return;
                }
        }
    }

    /**
     * Arguments come as target then mode, the reverse of the field order.
     */
    public ActionClickHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
