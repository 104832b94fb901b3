/*
 * Runs one of several click actions, chosen by the type given at construction, casting the target
 * to the class that type expects. Type 0 clears or closes a NewBrowserActivity's search, 1 checks
 * the default browser from an EditProfileFragment, and 2 opens an audio picker from a
 * MoreActivity. Any other value deletes a MediaListFragment's selected files through MediaStore.
 * Two static helpers log a fixed line and then start an activity, skipping the start when the
 * intent is null.
 */
package app.browser.listeners;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.calvetec.browser.ui.auth.EditProfileFragment;
import com.example.fileexplorer.activity.AudioPickActivity;
import com.example.fileexplorer.activity.MoreActivity;
import com.safedk.android.utils.Logger;

import java.io.File;

import app.auth.ui.AuthBottomSheet;
import app.filebrowser.MediaListFragment;
import app.download2.DialogUtils;
import util.Helpers;

public final class ToolbarActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ToolbarActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View it) {
        switch (type) {
            case 0: {
                NewBrowserActivity activity = (NewBrowserActivity) target;
                NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
                Helpers.checkParamNotNull(activity, "this$0"); //NON-NLS
                // length stays null when searchInput or its text is null, and that null reaches
                // Helpers.throwIfNull before intValue is read.
                Integer length;
                EditText editText = activity.searchInput;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null)
                        length = text.length();
                    else
                        length = null;
                } else {
                    length = null;
                }
                Helpers.throwIfNull(length);
                // A tap on a field that holds text only clears it. A tap on an empty field closes
                // search mode.
                if (length.intValue() > 0) {
                    TextView textView = activity.searchInput;
                    if (textView != null)
                        textView.setText(""); //NON-NLS
                } else {
                    // Closing search clears the searchActive flag, hides the keyboard, sets the
                    // search bar to GONE (8) and sets the home view to VISIBLE (0).
                    activity.searchActive = false;
                    DialogUtils.hideKeyboard(activity.searchInput, activity);
                    View searchBar = activity.searchBar;
                    if (searchBar != null)
                        searchBar.setVisibility(8);
                    View homeView = activity.homeView;
                    Helpers.throwIfNull(homeView);
                    homeView.setVisibility(0);
                }
                break;
            }

            case 1: { // editProfileFragment
                EditProfileFragment fragment = (EditProfileFragment) target;
                int classInit = EditProfileFragment.classInit;
                Helpers.checkParamNotNull(fragment, "this$0"); //NON-NLS
                Context context = fragment.requireContext();
                Helpers.checkNotNullNamed(context, "requireContext()"); //NON-NLS
                // This asks the package manager which activity would be picked by default to view
                // a plain http URI.
                ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("http://")), PackageManager.MATCH_DEFAULT_ONLY);
                Helpers.throwIfNull(resolveInfo);
                String packageName = resolveInfo.activityInfo.packageName;
                Helpers.checkNotNullNamed(packageName, "resolveInfo!!.activityInfo.packageName");
                // If that activity belongs to another package, an auth bottom sheet is shown. If
                // it belongs to this app's own package, the system default-apps settings screen
                // opens instead.
                if (!Helpers.objectEquals(packageName, fragment.requireActivity().getPackageName())) {
                    AuthBottomSheet authBottomSheet = new AuthBottomSheet();
                    Bundle bundle = new Bundle();
                    authBottomSheet.setArguments(bundle);
                    authBottomSheet.setCancelable(false);
                    // Showing the sheet on a finishing activity or a destroyed fragment manager
                    // would throw IllegalStateException, so the sheet is skipped in those states.
                    if (!fragment.requireActivity().isFinishing() && !fragment.requireActivity().getSupportFragmentManager().isDestroyed()) {
                        authBottomSheet.show(fragment.requireActivity().getSupportFragmentManager(), "defaultAppFragment");
                    }
                } else {
                    loggedStartActivity(fragment, new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS"));
                }
                break;
            }

            case 2: {
                MoreActivity moreActivity = (MoreActivity) target;
                int classInit = MoreActivity.DEFAULT_FLAG;
                Helpers.checkParamNotNull(moreActivity, "this$0"); //NON-NLS
                Bundle bundle = new Bundle();
                bundle.putString("FileManager_More", "Music"); //NON-NLS
                // The picker's result comes back to MoreActivity's onActivityResult tagged with
                // request code 768.
                loggedStartActivityForResult(moreActivity, new Intent(moreActivity, AudioPickActivity.class), 768);
                break;
            }

            default: { // MediaListFragment
                MediaListFragment fragment = (MediaListFragment) target;
                Helpers.checkParamNotNull(fragment, "this$0"); //NON-NLS
                // An empty selection does nothing, which also keeps the selection below from ever
                // being an empty IN list.
                if (!fragment.selectedFiles.isEmpty()) {
                    Context context = fragment.requireContext();
                    Helpers.checkNotNullNamed(context, "requireContext()");
                    int code = 0;
                    // This copies each selected file's path into strings in list order. A null
                    // entry goes to Helpers.throwIfNull before getPath is called.
                    Object[] array = fragment.selectedFiles.toArray();
                    String[] strings = new String[array.length];
                    for (Object t : array) {
                        Object obj = array[code];
                        File file = (File) obj;
                        Helpers.throwIfNull(file);
                        strings[code] = file.getPath();
                        code++;
                    }

                    ContentResolver contentResolver = context.getContentResolver();

                    Uri imageUri;
                    // From API level 29 the delete targets the external images collection; earlier
                    // levels use the external files collection.
                    if (Build.VERSION.SDK_INT >= 29) {
                        imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        imageUri = MediaStore.Files.getContentUri("external");
                    }
                    // one placeholder per selected path
                    StringBuilder selection = new StringBuilder("_data IN (");
                    // Example: three selected files give the selection _data IN (?,?,?), with the
                    // three paths bound in order.
                    for (int index = 0; index < strings.length; index++) {
                        selection.append(index == 0 ? "?" : ",?");
                    }
                    selection.append(")");
                    int rowCount = contentResolver.delete(imageUri, selection.toString(), strings);
                    // delete returns the number of rows removed. Only a nonzero count is reported
                    // as success, and only then is checkStoragePermission called on the fragment.
                    if (rowCount != 0) {
                        Toast.makeText(fragment.requireContext(), "File Deleted Successfully!", Toast.LENGTH_SHORT).show();
                        fragment.checkStoragePermission();
                    } else
                        Toast.makeText(fragment.requireContext(), "Some error occurred", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * Logs a fixed line through Logger.d, then starts the intent for a result with the given
     * request code. A null intent is logged but never started.
     */
    public static void loggedStartActivityForResult(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Follows the same pattern as loggedStartActivityForResult, but starts the intent from the
     * fragment without expecting a result.
     */
    public static void loggedStartActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
