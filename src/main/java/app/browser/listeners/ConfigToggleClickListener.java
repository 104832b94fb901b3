/*
 * Runs one of three unrelated click actions, picked by type. target and extra are untyped and each
 * branch casts them to the types it expects, so pairing them wrongly with a type fails with a
 * ClassCastException on click. Type 0 returns the browser window and stored mode to non-private.
 * Type 1 flips a stored "redirect" flag and closes a dialog. Any other type opens a download's
 * options menu through its adapter.
 */
package app.browser.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import app.history.DownloadsAdapter;
import com.calvetec.browser.data.model.download.DownloadFileInfo;
import com.calvetec.browser.foss.activity.NewBrowserActivity;
import analytics.AppFonts;
import kotlin.jvm.internal.Ref;
import util.Helpers;

public final class ConfigToggleClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object extra;

    public ConfigToggleClickListener(Object target, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                NewBrowserActivity browserActivity = (NewBrowserActivity) this.target;
                Ref.BooleanRef normal = (Ref.BooleanRef) this.extra;
                NewBrowserActivity.Companion companion = NewBrowserActivity.COMPANION;
                Helpers.checkParamNotNull(browserActivity, "this$0");
                Helpers.checkParamNotNull(normal, "$normal");
                Window window = browserActivity.getWindow();
                // Window flags, the status bar colour from a resource and the decor view's system
                // UI visibility are reset on every click, whatever normal holds.
                window.addFlags(Integer.MIN_VALUE);
                window.clearFlags(67108864);
                window.setStatusBarColor(browserActivity.getResources().getColor(2131100539));
                window.getDecorView().setSystemUiVisibility(8192);
                AppFonts appFonts = AppFonts.instance;
                Context applicationContext = browserActivity.getApplicationContext();
                Helpers.checkNotNullNamed(applicationContext, "applicationContext");
                // Stores false under isTabPrivateMode through the shared AppFonts preference
                // helper, using the application context.
                appFonts.putPref(applicationContext, "isTabPrivateMode", Boolean.FALSE);
                // updateStatusBar(false) runs only while the private list is shown (normal false);
                // normal then stays true, so later clicks repeat only the window and pref changes.
                if (!normal.element) {
                    browserActivity.updateStatusBar(false);
                    normal.element = true;
                }
                return;
            }
            case 1: {
                NewBrowserActivity browserActivity = (NewBrowserActivity) this.target;
                AlertDialog dialog = (AlertDialog) this.extra;
                NewBrowserActivity.Companion companion = NewBrowserActivity.COMPANION;
                Helpers.checkParamNotNull(browserActivity, "this$0");
                Helpers.checkParamNotNull(dialog, "$dialog");
                SharedPreferences sharedPreferences = browserActivity.sp;
                if (sharedPreferences != null) {
                    // Flip the stored "redirect" flag
                    if (sharedPreferences.getBoolean("redirect", false)) {
                        SharedPreferences disablePreferences = browserActivity.sp;
                        if (disablePreferences != null) {
                            disablePreferences.edit().putBoolean("redirect", false).apply();
                        } else {
                            Helpers.throwUninitialized("sp");
                            throw null;
                        }
                    } else {
                        SharedPreferences enablePreferences = browserActivity.sp;
                        if (enablePreferences != null) {
                            enablePreferences.edit().putBoolean("redirect", true).apply();
                        } else {
                            Helpers.throwUninitialized("sp");
                            throw null;
                        }
                    }
                    // The dialog is cancelled only after the new value is applied; if sp is null
                    // the branch throws instead and the dialog stays open.
                    dialog.cancel();
                    return;
                }
                Helpers.throwUninitialized("sp");
                throw null;
            }
            default: {
                DownloadsAdapter downloadsAdapter = (DownloadsAdapter) this.target;
                DownloadFileInfo downloadFileInfo = (DownloadFileInfo) this.extra;
                Helpers.checkParamNotNull(downloadsAdapter, "this$0");
                Helpers.checkParamNotNull(downloadFileInfo, "$data");
                // The clicked view and the download captured at construction go to the adapter's
                // showOptionsMenu, with false as the last argument.
                Helpers.checkNotNullNamed(view, "it");
                downloadsAdapter.showOptionsMenu(view, downloadFileInfo, false);
                return;
            }
        }
    }
}
