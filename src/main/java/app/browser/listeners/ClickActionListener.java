/*
 * Provides one click listener class for several screens. The action code picks a branch, and
 * target is cast to the type that branch expects. Code 0 forwards to the browser activity, 1
 * starts a gallery image pick for profile editing, 2 shows a search-engine popup, 3 undoes the
 * last photo edit, 4 opens a document picker, and any other code shares the selected media files.
 * If target does not match the action, the click fails with ClassCastException.
 */
package app.browser.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;

import app.binding.CardBinding;
import app.binding.ListLayoutBinding;
import app.auth.ui.EditProfileLaunchLambda;
import app.filebrowser.MediaListFragment;
import app.fileexplorer.Utils;
import app.home.HomePopupDismissListener;
import app.home.DismissPopupAction;
import app.network.SearchEngineSelector;
import app.picker.CameraOptionListener;
import app.picker.CancelListener;
import app.picker.DismissListener;
import app.picker.GalleryOptionListener;
import app.picker.MediaSource;
import app.picker.NegativeListener;
import app.picker.PickerBuilder;
import app.picker.PickerDialogCallback;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.calvetec.browser.ui.auth.EditProfileFragment;
import com.calvetec.browser.ui.fragment.HomeFragment;
import com.example.fileexplorer.activity.ImageEditActivity;
import com.example.fileexplorer.activity.MoreActivity;
import com.example.fileexplorer.activity.NormalFilePickActivity;
import com.safedk.android.utils.Logger;

import ja.burhanrashid52.photoeditor.PhotoEditor;

import java.io.File;
import java.util.ArrayList;

import util.Helpers;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Values other than 0 to 4 all fall through to the media-sharing branch.
     */
    public final int action;
    /**
     * Held as Object because its type depends on action. Each branch casts it.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0: {
                NewBrowserActivity newBrowserActivity = (NewBrowserActivity)target;
            
                NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
                Helpers.checkParamNotNull(newBrowserActivity, "this$0");
                newBrowserActivity.handleClick();
                return;
            }
            case 1: {
                EditProfileFragment editProfileFragment=(EditProfileFragment)target;
            
                int i = EditProfileFragment.DEFAULT_INDEX;
                Helpers.checkParamNotNull(editProfileFragment, "this$0");
                // The picker is limited to the gallery, compresses images, and caps size at 1024 ×
                // 1024 = 1,048,576 bytes.
                PickerBuilder pickerBuilder = new PickerBuilder(editProfileFragment);
                pickerBuilder.source = MediaSource.GALLERY;
                pickerBuilder.compress = true;
                pickerBuilder.maxBytes = 1024L * 1024L;
                EditProfileLaunchLambda onResult = new EditProfileLaunchLambda(editProfileFragment);
                if (pickerBuilder.source == MediaSource.BOTH) {
                    // Ask which source to use when both are allowed
                    Activity activity = pickerBuilder.activity;
                    PickerDialogCallback callback = new PickerDialogCallback(pickerBuilder, onResult);
                    Helpers.checkParamNotNull(activity, "context");
                    View dialogView = LayoutInflater.from(activity).inflate(2131558502, null);
                    AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(2131953430).setView(dialogView)
                            .setOnCancelListener(new CancelListener(callback)).setNegativeButton(2131951663, new NegativeListener(callback))
                            .setOnDismissListener(new DismissListener()).show();
                    dialogView.findViewById(2131362652).setOnClickListener(new CameraOptionListener(callback, dialog));
                    dialogView.findViewById(2131362653).setOnClickListener(new GalleryOptionListener(callback, dialog));
                } else {
                    // With a single source, the builder's result goes straight to the profile
                    // callback and no chooser dialog is shown.
                    onResult.invoke(pickerBuilder.build());
                }
                return;
            }
            case 2: {
                HomeFragment homeFragment=(HomeFragment)target;
            
                HomeFragment.Companion companion = HomeFragment.Companion;
                Helpers.checkParamNotNull(homeFragment, "this$0");
                LayoutInflater layoutInflater = homeFragment.getLayoutInflater();
                int i2 = CardBinding.DEFAULT_FLAGS;
                CardBinding inflate = CardBinding.inflate(layoutInflater);
                Helpers.checkNotNullNamed(inflate, "inflate(layoutInflater)");
                // -2 is WRAP_CONTENT for both width and height. The final true makes the popup
                // focusable.
                PopupWindow popupWindow = new PopupWindow(inflate.getRoot(), -2, -2, true);
                Context requireContext = homeFragment.requireContext();
                Helpers.checkNotNullNamed(requireContext, "requireContext()");
                DismissPopupAction popupWindowHandler = new DismissPopupAction(popupWindow);
                // The search-engine selector receives a dismiss action bound to this popup, tying
                // its actions to this popup instance.
                inflate.setHandler(new SearchEngineSelector(requireContext, popupWindowHandler));
                popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
                // Anchors the popup under cardLeft with zero offsets. 80 is Gravity.BOTTOM.
                popupWindow.showAsDropDown(((ListLayoutBinding) homeFragment.getBinding()).cardLeft, 0, 0, 80);
                // The dismiss listener is attached after showing; it still fires when the popup
                // later closes.
                popupWindow.setOnDismissListener(new HomePopupDismissListener(homeFragment));
                return;
            }
            case 3: {
                ImageEditActivity imageEditActivity=(ImageEditActivity)target;
            
                int i4 = ImageEditActivity.DEFAULT_INDEX;
                Helpers.checkParamNotNull(imageEditActivity, "this$0");
                // editor may be null. In that case the click does nothing.
                PhotoEditor photoEditor = imageEditActivity.editor;
                // The library undoes the last added view or brush stroke.
                if (photoEditor != null) {
                    photoEditor.undo();
                }
                return;
            }
            case 4: {
                MoreActivity moreActivity=(MoreActivity)target;
            
                int i5 = MoreActivity.DEFAULT_FLAG;
                Helpers.checkParamNotNull(moreActivity, "this$0");
                Bundle bundle = new Bundle();
                bundle.putString("FileManager_More", "Documents");
                Intent intent = new Intent(moreActivity, NormalFilePickActivity.class);
                // The Suffix extra lists the accepted file extensions exactly as written here.
                intent.putExtra("Suffix", new String[]{"txt", "xlsx", "xls", "doc", "docX", "ppt", ".pptx", "pdf", "ODT", "apk", "CSV", "SQL", "PSD"});
                // Request code 1024 identifies this pick when the result returns to the activity.
                safeStartActivityForResult(moreActivity, intent, 1024);
                return;
            }
            default: {
                MediaListFragment mediaListFragment=(MediaListFragment)target;
            
                Helpers.checkParamNotNull(mediaListFragment, "this$0");
                // An empty selection makes the click a no-op. Sharing needs at least one selected
                // file.
                if (!mediaListFragment.selectedFiles.isEmpty()) {
                    Utils utils = Utils.INSTANCE;
                    ArrayList<File> selectedFiles = mediaListFragment.selectedFiles;
                    Context requireContext2 = mediaListFragment.requireContext();
                    Helpers.checkNotNullNamed(requireContext2, "requireContext()");
                    utils.shareFiles(selectedFiles, requireContext2);
                }
                return;
            }
        }
    }

    /**
     * The argument order is target first, then action.
     */
    public ClickActionListener(Object target,int action) {
        this.action = action;
        this.target = target;
    }

    // Logs the call, then starts the activity; a null intent is skipped
    public static void safeStartActivityForResult(ComponentActivity componentActivity, Intent intent, int i) {
        // The log line is written even when the intent is null and the start is skipped.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) return;
        componentActivity.startActivityForResult(intent, i);
    }
}
