/*
 * Routes one View click to one of five screens, chosen by the action code given at construction.
 * The target is cast to the class that code expects. Code 0 moves the browser forward and code 1
 * clears history on a background coroutine. Codes 2 and 3 delete the files selected in two file
 * screens, and any other code opens the file list's sort menu. Target and code are fixed for each
 * instance, so a mismatched pair fails with a ClassCastException on the first click.
 */
package app.browser.listeners;

import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.calvetec.browser.ui.fragment.HistoryFragment;
import com.calvetec.browser.ui.fragment.HomeViewModel;
import com.example.fileexplorer.activity.InternalStorageActivity;
import com.example.fileexplorer.activity.NormalFilePickActivity;

import app.filebrowser.FileListFragment;
import app.filebrowser.StatusPopupDismissListener;
import app.filebrowser.StatusSortMenuListener;
import app.fileexplorer.Utils;
import app.home.DelAllHistoryCoroutine;
import app.model.FileListItem;
import app.ui.binding.FileListBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import analytics.AppFonts;
import util.Helpers;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; 0 to 3 have their own cases and every other value falls to
     * the sort-menu case.
     */
    public final int action;
    /**
     * The object the click acts on; each case casts it without checking, so its runtime class must
     * match the action.
     */
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                NewBrowserActivity activity = (NewBrowserActivity) target;
                NewBrowserActivity.Companion companion = NewBrowserActivity.companion;
                Helpers.checkParamNotNull(activity, "this$0");
                AppFonts.Analytics.logEvent("main_bottomnav_forward");
                // The bottom bar is updated before the controller moves forward.
                activity.updateBottomBar();
                activity.getBrowserController().goForward();
                break;
            }
            case 1: {
                HistoryFragment fragment = (HistoryFragment) target;
                int defaultCode = HistoryFragment.DEFAULT_CODE;
                Helpers.checkParamNotNull(fragment, "this$0");
                AppFonts.Analytics.logScreenEvent("history_del_all_history", "history_screen");
                HomeViewModel model = fragment.getViewModel();
                Objects.requireNonNull(model);
                // Deletion runs on the IO dispatcher inside the view model's scope, so it stays
                // off the main thread and is cancelled when the model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DelAllHistoryCoroutine(model, null));
                break;
            }
            case 2: {
                InternalStorageActivity activity = (InternalStorageActivity) target;
                Helpers.checkParamNotNull(activity, "this$0");

                // With nothing selected the click does nothing, not even a toast.
                if (!activity.selectedPaths.isEmpty()) {
                    ArrayList<File> fileList = activity.selectedPaths;
                    Helpers.checkParamNotNull(fileList, "fileList");
                    // Stays true only if every delete succeeds, and the loop does not stop at a
                    // failure. For example, with three files where the second fails, the first and
                    // third are still deleted and the error toast is shown.
                    boolean deleted = true;

                    Iterator<File> iterator = fileList.iterator();

                    while(iterator.hasNext()) {
                        File file = iterator.next();
                        Helpers.throwIfNull(file);
                        if (!file.delete()) {
                            deleted = false;
                        }
                    }

                    if (deleted) {
                        Toast.makeText(activity, "File Deleted Successfully!", Toast.LENGTH_SHORT).show();
                        ArrayList<FileListItem> fileList1 = activity.fileList;
                        Helpers.throwIfNull(fileList1);
                        // The old entries are cleared before loadFiles reloads the current
                        // directory. updateList then shows the refreshed list with selection mode
                        // already off.
                        fileList1.clear();
                        File currentFolder = activity.currentDirectory;
                        Helpers.throwIfNull(currentFolder);
                        activity.selectionMode = false;
                        activity.loadFiles(currentFolder);
                        activity.updateList(activity.fileList, false);
                    } else {
                        Toast.makeText(activity, "Some error occurred", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            }
            case 3: {
                NormalFilePickActivity activity = (NormalFilePickActivity) target;
                Helpers.checkParamNotNull(activity, "this$0");
                if (!activity.selectedPaths.isEmpty()) {
                    // Deletion is delegated to Utils; a result of 0 counts as failure and any
                    // other value as success.
                    int delete = Utils.INSTANCE.deleteFileEntries(activity, activity.selectedPaths);
                    if (delete != 0) {
                        Toast.makeText(activity, "File Deleted Successfully!", Toast.LENGTH_SHORT)
                                .show();
                        activity.selectionMode = false;
                        // On success, selection mode ends before requestStoragePermission is
                        // called.
                        activity.requestStoragePermission();
                    } else {
                        Toast.makeText(activity, "Some error occurred", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            default: {
                FileListFragment fragment = (FileListFragment) target;
                FileListFragment.Companion companion = FileListFragment.Companion;
                Helpers.checkParamNotNull(fragment, "this$0");
                FileListBinding binding = fragment.fragmentStatusBinding;
                if (binding != null) {
                    // The sort icon switches to the up arrow before the menu appears.
                    binding.sortIcon
                            .setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), com.example.fileexplorer.R.drawable.ic_arrow_up));
                    Helpers.checkNotNullNamed(view, "it");
                    // The menu anchors to the clicked view, and both its dismissal and its item
                    // picks go to listeners built on the same fragment.
                    PopupMenu popupMenu = new PopupMenu(fragment.requireContext(), view);
                    popupMenu.getMenuInflater().inflate(com.example.fileexplorer.R.menu.menu_all_sort, popupMenu.getMenu());
                    popupMenu.setOnDismissListener(new StatusPopupDismissListener(fragment));
                    popupMenu.setOnMenuItemClickListener(new StatusSortMenuListener(fragment));
                    popupMenu.show();
                } else {
                    // A null binding is reported here, and the following throw null ensures this
                    // branch never falls through to the break.
                    Helpers.throwUninitialized("fragmentStatusBinding");
                    throw null;
                }
                break;
            }
        }

    }
}
