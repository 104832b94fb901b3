/*
 * Serves three click behaviors selected by mode. Mode 0 shares a url string to a fixed app package
 * through ShareUtils.shareToApp. Mode 1 toggles the home page's quick access edit state, flipping
 * hasLoaded and switching the title and the adapter's delete mode together. Any other mode builds
 * a SEND intent that shares an image or video file through a FileProvider uri.
 */
package app.history;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.browser.ui.fragment.HomeFragment;
import com.example.fileexplorer.activity.ImageEditActivity;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.ArrayList;

import app.binding.ListLayoutBinding;
import kotlin.text.StringsKt;
import share.ShareUtils;
import util.Helpers;

public final class ShareOrEditClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object payload;

    public ShareOrEditClickListener(Object owner, Object payload, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // mode decides how owner and payload are interpreted
        switch (mode) {
            // Mode 0 expects a HistoryAdapter2 owner and the url as a String payload.
            case 0:
                HistoryAdapter2 owner = (HistoryAdapter2) this.owner;
                String payload = (String) this.payload;
                ShareUtils.shareToApp(owner.activity, "com.facebook.katana", payload);
                return;
            case 1:
                HomeFragment owner2 = (HomeFragment) this.owner;
                ArrayList remoteConfigList = (ArrayList) this.payload;
                // hasLoaded is flipped first, so it holds the new state: true shows "Cancel" and
                // enables delete mode, false shows "Edit" and disables it; the count passed is the
                // payload list's size, e.g. 8 entries pass 8.
                owner2.hasLoaded = !owner2.hasLoaded;
                if (owner2.hasLoaded) {
                    ((ListLayoutBinding) owner2.getBinding()).title.setText("Cancel");
                    QuickAccessAdapter downloadAdapter = owner2.quickAdapter;
                    if (downloadAdapter != null) {
                        RecyclerView recyclerView = ((ListLayoutBinding) owner2.getBinding()).recyclerView;
                        downloadAdapter.enableDeleteMode(recyclerView, remoteConfigList.size());
                        return;
                    }
                    // A null quickAdapter ends the click through throwUninitialized, after the
                    // title has already changed.
                    Helpers.throwUninitialized("quickAdapter");
                    throw null;
                }
                ((ListLayoutBinding) owner2.getBinding()).title.setText("Edit");
                QuickAccessAdapter downloadAdapter2 = owner2.quickAdapter;
                if (downloadAdapter2 != null) {
                    RecyclerView recyclerView2 = ((ListLayoutBinding) owner2.getBinding()).recyclerView;
                    downloadAdapter2.disableDeleteMode(recyclerView2, remoteConfigList.size());
                    return;
                }
                Helpers.throwUninitialized("quickAdapter");
                throw null;
            default:
                ImageEditActivity activity = (ImageEditActivity) this.owner;
                String imagePath = (String) this.payload;
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    // The authority is the package name plus ".fileexplorer.provider"; if no
                    // FileProvider with that authority exists, getUriForFile throws and the catch
                    // below drops the share.
                    Uri uriForFile = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileexplorer.provider", new File(imagePath));
                    intent.putExtra("android.intent.extra.STREAM", uriForFile);
                    if (StringsKt.endsWith(imagePath, ".mp4", false)) {
                        intent.setType("video/*");
                    } else {
                        intent.setType("image/jpeg");
                    }
                    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read
                    // the content uri.
                    intent.addFlags(1);
                    safeStartActivity(activity, intent);
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }

    /**
     * Writes a fixed log line, then starts the activity; a null intent is ignored after the log.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
