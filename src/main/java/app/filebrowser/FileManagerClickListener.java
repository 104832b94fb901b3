/*
 * Handles clicks from four screens, with classId choosing the screen. The delete path turns the
 * fragment's selected files into paths, builds a MediaStore selection with one placeholder per
 * path and deletes the matching rows through the content resolver. It then shows a toast and, on
 * success, calls the fragment's checkStoragePermission. The privacy path logs an analytics event,
 * hides the splash's second layout and runs openPrivacyPolicyCoroutine on the activity's lifecycle
 * scope. The More path starts MediaActivity for a result through startActivityForResultTracked.
 */
package app.filebrowser;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.calvetec.browser.ui.onboarding.SplashActivity;
import com.example.fileexplorer.activity.ImageEditActivity;
import com.example.fileexplorer.activity.MediaActivity;
import com.example.fileexplorer.activity.MoreActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import analytics.AppFonts;
import app.onboarding.OpenPrivacyPolicyCoroutineKt;
import app.binding.LottieWebBinding;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.io.File;
import java.util.ArrayList;

import util.Helpers;

/**
 * One click listener shared by several screens: 1 the splash's privacy policy link, 2 the image
 * editor's back, 3 the More screen's way to MediaActivity, any other the video list's delete.
 * classId picks the branch, and captured must be the type that branch casts to, or the cast throws
 * ClassCastException.
 */
public final /* synthetic */ class FileManagerClickListener implements View.OnClickListener {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Object captured;

    public /* synthetic */ FileManagerClickListener(Object obj, int classId) {
        this.classId = classId;
        this.captured = obj;
    }

    /**
     * Any classId other than 1 to 3 falls to the default branch, so captured must then be a
     * MediaListFragment. (Kind 0 was an ad-SDK internal; the SDK runs its own.)
     */
    public final void onClick(View view) {
        switch (this.classId) {
            case 1:
                SplashActivity splashActivity = (SplashActivity) this.captured;
                Helpers.checkParamNotNull(splashActivity, "this$0");
                Bundle bundle = new Bundle();
                // A logging failure thrown as an Exception is caught and printed, so the rest of
                // the branch still runs when analytics is unavailable.
                try {
                    if (AppFonts.sAppContext == null) {
                        Helpers.throwUninitialized("sAppContext");
                        throw null;
                    }
                    FirebaseAnalytics firebaseAnalytics = AppFonts.mFirebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent("PrivacyPolicy", bundle);
                    } else {
                        Helpers.throwUninitialized("mFirebaseAnalytics");
                        throw null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LottieWebBinding splashBinding = splashActivity.binding;
                if (splashBinding != null) {
                    // The layout is hidden with 8 (View.GONE) before the coroutine starts, and
                    // lifecycleScope cancels the coroutine if the activity is destroyed first.
                    splashBinding.secondLayout.setVisibility(8);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(splashActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> OpenPrivacyPolicyCoroutineKt.openPrivacyPolicyCoroutine(splashActivity, continuation));
                    return;
                }
                // Reached only when binding is null; the layout is left as is and no coroutine is
                // started.
                Helpers.throwUninitialized("binding");
                throw null;
            case 2:
                ImageEditActivity imageEditActivity = (ImageEditActivity) this.captured;
                Helpers.checkParamNotNull(imageEditActivity, "this$0");
                imageEditActivity.onBackPressed();
                return;
            case 3:
                MoreActivity moreActivity = (MoreActivity) this.captured;
                Helpers.checkParamNotNull(moreActivity, "this$0");
                new Bundle().putString("FileManager_More", "Images");
                // The result comes back tagged with request code 256.
                startActivityForResultTracked(moreActivity, new Intent(moreActivity, MediaActivity.class), 256);
                return;
            default:
                MediaListFragment mediaListFragment = (MediaListFragment) this.captured;
                Helpers.checkParamNotNull(mediaListFragment, "this$0");
                // An empty selection makes the click do nothing.
                if (!mediaListFragment.selectedFiles.isEmpty()) {
                    Context requireContext = mediaListFragment.requireContext();
                    Helpers.checkNotNullNamed(requireContext, "requireContext()");
                    ArrayList<File> files = mediaListFragment.selectedFiles;
                    Helpers.checkParamNotNull(files, "list");
                    // paths keeps the order of selectedFiles, and each file is null-checked before
                    // its path is read.
                    String[] paths = new String[files.size()];
                    int size = files.size();
                    for (int index = 0; index < size; index++) {
                        Object file = files.get(index);
                        Helpers.throwIfNull(file);
                        paths[index] = ((File) file).getPath();
                    }
                    // One placeholder per path so that every selected file is bound
                    StringBuilder selection = new StringBuilder("_data IN (");
                    for (int index = 0; index < paths.length; index++) {
                        selection.append(index == 0 ? "?" : ",?");
                    }
                    selection.append(")");
                    // From API 29 the delete targets the video collection; below that it targets
                    // the external files collection. Any nonzero count counts as success. With 3
                    // files the selection is _data IN (?,?,?), and if only 2 rows match, delete
                    // returns 2 and the success toast shows. Only 0 gives the error toast.
                    if (requireContext.getContentResolver().delete(Build.VERSION.SDK_INT >= 29 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external"), selection.toString(), paths) != 0) {
                        // 0 is Toast.LENGTH_SHORT. selectedFiles is not cleared here, on success
                        // or on failure.
                        Toast.makeText(mediaListFragment.requireContext(), "File Deleted Successfully!", 0).show();
                        mediaListFragment.checkStoragePermission();
                        return;
                    }
                    Toast.makeText(mediaListFragment.requireContext(), "Some error occurred", 0).show();
                    return;
                }
                return;
        }
    }

    // Logs the call and reports the intent to SafeDK before starting the activity
    public static void startActivityForResultTracked(ComponentActivity activity, Intent intent, int requestCode) {
        // Logging happens before the null check, so a call with a null intent is logged yet starts
        // nothing.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.applovin");
        activity.startActivityForResult(intent, requestCode);
    }
}
