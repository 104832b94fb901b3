/*
 * Routes a click to one of six actions chosen by kind, with target cast to the screen that kind
 * expects: opening default-app settings from a bottom sheet, counting a launch and opening the
 * premium screen, handling the storage permission prompt, deleting selected audio files, clearing
 * a search field, or deleting selected files from a file list. Kind and target are fixed at
 * construction, so a kind given the wrong target type fails with a ClassCastException on click.
 * The two static helpers log before starting an activity and skip a null intent.
 */
package app.auth.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.browser.model.FileItem;
import app.fileexplorer.Utils;
import app.filebrowser.FileListFragment;
import analytics.AppFonts;

import com.calvetec.browser.billing.PremiumActivity;
import com.calvetec.browser.ui.fragment.HomeFragment;
import com.calvetec.browser.ui.fragment.ToolsFragment;
import com.example.fileexplorer.activity.AudioPickActivity;
import com.example.fileexplorer.activity.StorageActivity;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.ArrayList;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 4 have their own cases and any other value, such as 5 or
     * -1, falls to the file-list deletion.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                AuthBottomSheet sheet = (AuthBottomSheet) target;
                AppFonts prefs = AppFonts.INSTANCE;
                Context context = sheet.requireContext();
                // The flag is written before the settings screen opens and before the sheet is
                // dismissed, so it is recorded even if starting the activity throws.
                prefs.putValue(context, "DEFAULT_APP_INTENT_LAUNCHED", Boolean.TRUE);
                startFragmentActivitySafely(sheet,
                        new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS"));
                sheet.dismiss();
                return;
            }
            case 1: {
                Fragment fragment = (HomeFragment) target;
                AppFonts prefs = AppFonts.INSTANCE;
                Context context = fragment.requireContext();
                Integer launchCount = prefs.getInt(context, "SHOW_RATE_WITH_LAUNCH");
                // Increments the stored launch counter by one, e.g. a stored 3 becomes 4, each
                // time the premium screen is opened from here.
                prefs.putValue(context, "SHOW_RATE_WITH_LAUNCH", launchCount.intValue() + 1);
                // The host activity starts the screen, while the intent is built from the
                // fragment's context.
                startActivitySafely(fragment.requireActivity(),
                        new Intent(fragment.requireContext(), PremiumActivity.class));
                return;
            }
            case 2: {
                ToolsFragment fragment = (ToolsFragment) target;
                if (fragment.hasStoragePermission()) {
                    View permissionTaker = fragment.getViewBinding().llPermissionTaker;
                    // The permission prompt is hidden only once permission is held.
                    permissionTaker.setVisibility(View.GONE);
                } else {
                    fragment.requestStoragePermission();
                }
                return;
            }
            case 3: {
                AudioPickActivity activity = (AudioPickActivity) target;
                // With nothing selected the click does nothing, not even a toast.
                if (!activity.selectedFiles.isEmpty()) {
                    ArrayList<File> files = new ArrayList<>();
                    for (FileItem item : activity.selectedFiles) {
                        // Only the paths of the selected items are passed on, as File objects.
                        files.add(new File(item.path));
                    }
                    if (Utils.INSTANCE.deleteMediaEntries(activity, files) != 0) {
                        // Any non-zero row count counts as success; only
                        // then is selection mode left and the list reloaded.
                        Toast.makeText(activity, "File Deleted Successfully!", Toast.LENGTH_SHORT).show();
                        // Selection mode is cleared before loadAudioFiles runs, so the reload
                        // starts outside selection mode.
                        activity.selectionMode = false;
                        activity.loadAudioFiles();
                    } else {
                        Toast.makeText(activity, "Some error occurred", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            case 4: {
                StorageActivity activity = (StorageActivity) target;
                EditText searchEditText = activity.searchInput;
                // Either the field or its text may be null; in that case nothing is cleared.
                if (searchEditText != null) {
                    Editable text = searchEditText.getText();
                    if (text != null) {
                        text.clear();
                    }
                }
                return;
            }
            default: {
                FileListFragment fragment = (FileListFragment) target;
                if (!fragment.selectedFiles.isEmpty()) {
                    // The list is the fragment's own, not a copy, so files are deleted in
                    // selection order.
                    ArrayList<File> files = fragment.selectedFiles;
                    boolean allDeleted = true;
                    // The loop keeps deleting after a failure. A single failure reports an error,
                    // but files already deleted stay deleted and the list is reloaded either way.
                    for (File file : files) {
                        if (!file.delete()) {
                            allDeleted = false;
                        }
                    }
                    if (allDeleted) {
                        Toast.makeText(fragment.requireContext(), "File Deleted Successfully!", Toast.LENGTH_SHORT).show();
                        fragment.selectionMode = false;
                        fragment.loadFiles();
                    } else {
                        Toast.makeText(fragment.requireContext(), "Some error occurred", Toast.LENGTH_SHORT).show();
                        fragment.selectionMode = false;
                        fragment.loadFiles();
                    }
                }
                return;
            }
        }
    }

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Logs the call and starts the activity, ignoring a null intent.
    public static void startActivitySafely(Context context, Intent intent) {
        // Logging happens before the null check, so a call with a null intent is still logged.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    // Logs the call and starts the activity from the fragment, ignoring a null intent.
    public static void startFragmentActivitySafely(Fragment fragment, Intent intent) {
        // Same as startActivitySafely, but launches through the fragment rather than a context.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
