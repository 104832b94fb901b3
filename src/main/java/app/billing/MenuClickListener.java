/*
 * One click handler shared by several screens: actionId picks a branch and target is cast to the
 * type that branch expects, so the two must be paired when it is constructed or the cast throws
 * ClassCastException. The branches open the store subscription page, share and log the current
 * page, show a file-pick popup menu, close a video screen, or delete a fragment's selected files
 * through MediaStore. Activity launches go through startActivityLogged.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import analytics.AppFonts;

import app.browser.model.ItemGroup;
import app.callbacks.NormalFileDismissListener;
import app.callbacks.NormalFileMenuListener;
import app.filebrowser.MediaFilesFragment;
import app.ui.binding.ProgressLayoutBinding;

import com.calvetec.browser.billing.PremiumActivity;
import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.example.fileexplorer.activity.NormalFilePickActivity;
import com.example.fileexplorer.activity.VideoViewActivity;
import com.safedk.android.utils.Logger;

import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 through 3 are explicit, and any other value, negative
     * included, runs the file-deletion branch.
     */
    public final int actionId;
    public final Object target;

    public MenuClickListener(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        switch (i) {
            case 0: {
                PremiumActivity activity = (PremiumActivity) this.target;
                // Opens the Play Store subscription management page.
                try {
                    startActivityLogged(activity, new Intent("android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/account/subscriptions")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                NewBrowserActivity activity = (NewBrowserActivity) this.target;
                activity.shareLink(activity.getCurrentWebView().getTitle(), activity.getCurrentWebView().getUrl());
                HashMap<String, String> map = new HashMap<>();
                String title = activity.getCurrentWebView().getTitle();
                // Spaces in the title become underscores for the analytics event, so "My Page" is
                // logged as "My_Page"; a null title is stored as null.
                map.put("title", title != null ? StringsKt.replace(title, ' ', '_', false) : null);
                map.put("url", activity.getCurrentWebView().getUrl());
                AppFonts analytics = AppFonts.INSTANCE;
                analytics.logEvent("share_link", analytics.toParams(map));
                activity.closeMenu();
                return;
            }
            case 2: {
                NormalFilePickActivity activity = (NormalFilePickActivity) this.target;
                ProgressLayoutBinding binding = activity.activityNormalFilePickBinding;
                // Swaps the action icon before showing the popup; both menu listeners get the
                // activity so they can act on it.
                binding.actionIcon.setImageDrawable(ContextCompat.getDrawable(activity, 2131231609));
                PopupMenu menu = new PopupMenu(activity, view);
                menu.getMenuInflater().inflate(2131623939, menu.getMenu());
                menu.setOnDismissListener(new NormalFileDismissListener(activity));
                menu.setOnMenuItemClickListener(new NormalFileMenuListener(activity));
                menu.show();
                return;
            }
            case 3: {
                Activity activity = (VideoViewActivity) this.target;
                activity.finish();
                return;
            }
            default: {
                MediaFilesFragment fragment = (MediaFilesFragment) this.target;
                // With nothing selected the click does nothing: no deletion and no toast.
                if (!fragment.selectedFiles.isEmpty()) {
                    Context context = fragment.requireContext();
                    ArrayList<File> files = fragment.selectedFiles;
                    // Collects the selected files' paths in selection order for one bulk delete.
                    String[] paths = new String[files.size()];
                    int size = files.size();
                    for (int index = 0; index < size; index++) {
                        File file = files.get(index);
                        paths[index] = file.getPath();
                    }
                    // API 29 and above query the image collection, and older devices the whole
                    // external files collection; any nonzero result is treated as success.
                    if (app.fileexplorer.Utils.deleteByPaths(context,
                            Build.VERSION.SDK_INT >= 29 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Files.getContentUri("external"), paths) != 0) {
                        Toast.makeText(fragment.requireContext(), "File Deleted Successfully!", 0).show();
                        // The folder list is not refreshed here, and without an open folder there is
                        // nothing to reload. The fragment's adapter observer then updates the empty
                        // view.
                        if (!fragment.inFolderList) {
                            ItemGroup group = fragment.selectedFolder;
                            if (group != null) {
                                fragment.loadFiles(group);
                            }
                        }
                    } else {
                        Toast.makeText(fragment.requireContext(), "Some error occurred", 0).show();
                    }
                }
                return;
            }
        }
    }

    /**
     * Writes a fixed debug log line, then starts the activity; a null intent is logged but not
     * launched, while a missing handler throws to the caller.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
