/*
 * Routes a click to one of four actions chosen by kind, with target cast to the matching screen:
 * dismissing a bottom sheet, forwarding the click to the home screen's search icon, opening
 * internal storage or requesting storage permission, or sharing selected audio files. Kind and
 * target are fixed at construction and not checked until the click.
 */
package app.auth.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.binding.ListLayoutBinding;
import app.fileexplorer.Utils;
import app.navigation.Navigator;

import com.calvetec.browser.ui.fragment.HomeFragment;
import com.calvetec.browser.ui.fragment.ToolsFragment;
import com.example.fileexplorer.activity.AudioPickActivity;
import com.example.fileexplorer.activity.InternalStorageActivity;
import com.safedk.android.utils.Logger;

import java.util.Objects;

public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Values 0 to 2 have their own cases; any other value, such as 3, shares the selected audio
     * paths.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AuthBottomSheet sheet = (AuthBottomSheet) target;
                sheet.dismiss();
                return;
            }
            case 1: {
                HomeFragment fragment = (HomeFragment) target;
                // HomeFragment binds fragment_home as ListLayoutBinding (the shipped
                // FragmentHomeBinding is gone); its search panel's icon stands for the action
                // view. No caller builds this kind at present.
                ((ListLayoutBinding) fragment.getBinding()).includeBinding.searchIcon.performClick();
                return;
            }
            case 2: {
                ToolsFragment fragment = (ToolsFragment) target;
                // Without permission the fragment asks for it and no screen opens, so the user
                // must click again after granting.
                if (fragment.hasStoragePermission()) {
                    Navigator navigator = fragment.getNavigator();
                    // A null navigator throws here before any intent is built.
                    Objects.requireNonNull(navigator);
                    Intent intent = new Intent(navigator.context, InternalStorageActivity.class);
                    startActivitySafely(navigator.context, intent);
                } else {
                    fragment.requestStoragePermission();
                }
                return;
            }
            default: {
                AudioPickActivity activity = (AudioPickActivity) target;
                // Sharing runs only when at least one path is selected; otherwise the click does
                // nothing.
                if (!activity.selectedPaths.isEmpty()) {
                    Utils.INSTANCE.shareFiles(activity.selectedPaths, activity);
                }
                return;
            }
        }
    }

    public SwitchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Logs the call and starts the activity, ignoring a null intent.
    public static void startActivitySafely(Context context, Intent intent) {
        // Logging precedes the null check, so a null intent is logged but not started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
