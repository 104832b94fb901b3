/*
 * Handles the choice of a profile from a list before a page opens. The tapped position selects
 * which profile name is saved under the "profile" preference. The dialog is then cancelled and the
 * activity opens the captured title and URL, in a new tab or in tabEntity depending on isNewTab.
 * Only the activity, dialog and url are null-checked; title and tabEntity are passed on as given.
 */
package app.browser.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.calvetec.browser.data.model.tabs.TabsEntity;
import com.calvetec.browser.foss.activity.NewBrowserActivity;

import util.Helpers;

public final class ProfileItemClickListener implements AdapterView.OnItemClickListener {
    public final NewBrowserActivity activity;
    public final AlertDialog dialog;
    public final String title;
    public final String url;
    public final boolean isNewTab;
    public final TabsEntity tabEntity;

    public ProfileItemClickListener(NewBrowserActivity activity, AlertDialog dialog, String title, String url, boolean isNewTab, TabsEntity tabEntity) {
        this.activity = activity;
        this.dialog = dialog;
        this.title = title;
        this.url = url;
        this.isNewTab = isNewTab;
        this.tabEntity = tabEntity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        NewBrowserActivity activity = this.activity;
        Dialog dialog = this.dialog;
        String title = this.title;
        String url = this.url;
        boolean isNewTab = this.isNewTab;
        TabsEntity tabEntity = this.tabEntity;
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        Helpers.checkParamNotNull(activity, "this$0");
        Helpers.checkParamNotNull(dialog, "$dialog");
        Helpers.checkParamNotNull(url, "$url");
        SharedPreferences preferences;
        // Positions 0 to 3 map to "profileTrusted", "profileStandard", "profileProtected" and
        // "profileChanged". For example, a tap on the third row (i = 2) stores "profileProtected".
        // Any other position writes nothing and keeps the profile already saved.
        switch (i) {
            case 0:
                preferences = activity.sp;
                if (preferences == null) {
                    Helpers.throwUninitialized("sp");
                    throw null;
                }
                preferences.edit().putString("profile", "profileTrusted").apply();
                break;
            case 1:
                preferences = activity.sp;
                if (preferences == null) {
                    Helpers.throwUninitialized("sp");
                    throw null;
                }
                preferences.edit().putString("profile", "profileStandard").apply();
                break;
            case 2:
                preferences = activity.sp;
                if (preferences == null) {
                    Helpers.throwUninitialized("sp");
                    throw null;
                }
                preferences.edit().putString("profile", "profileProtected").apply();
                break;
            case 3:
                preferences = activity.sp;
                if (preferences == null) {
                    Helpers.throwUninitialized("sp");
                    throw null;
                }
                preferences.edit().putString("profile", "profileChanged").apply();
                break;
        }
        // Cancelling and openTab run for every position. Because apply updates the in-memory
        // preferences at once, the tab opens with the profile just written.
        dialog.cancel();
        activity.openTab(title, url, isNewTab, tabEntity);
    }
}
