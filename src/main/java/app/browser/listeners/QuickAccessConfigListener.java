package app.browser.listeners;

import android.content.Context;
import android.view.View;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.calvetec.browser.ui.fragment.HomeFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.binding.ListLayoutBinding;

import analytics.AppFonts;

import kotlin.collections.CollectionsKt;

/**
 * The browser's Remote Config fetch callback; activity is the NewBrowserActivity and remoteConfig
 * the FirebaseRemoteConfig. (The player and ad-debugger callbacks merged in here were library
 * internals and are gone.)
 */
public final class QuickAccessConfigListener implements OnCompleteListener {
    public final Object activity;
    public final Object remoteConfig;

    public QuickAccessConfigListener(Object first, Object second) {
        this.activity = first;
        this.remoteConfig = second;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        NewBrowserActivity activity = (NewBrowserActivity) this.activity;
        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) this.remoteConfig;
        if (!task.isSuccessful()) {
            return;
        }
        AppFonts appFonts = AppFonts.INSTANCE;
        Context applicationContext = activity.getApplicationContext();
        // The activated value, else the default, else an empty string.
        String string = remoteConfig.getString("panda_quick_access");
        appFonts.putString(applicationContext, "quickaccessDefault", string);
        // Only the last entry of activity.fragments is refreshed, and only while its binding
        // exists. An empty list gives null and skips the refresh.
        HomeFragment homeFragment = (HomeFragment) CollectionsKt.lastOrNull(activity.fragments);
        if (homeFragment != null && homeFragment.hasBinding()) {
            View suggestions = ((ListLayoutBinding) homeFragment.getBinding()).includeBinding.suggestionList;
            // 8 is View.GONE, so the suggestion list is hidden before the quick links reload.
            suggestions.setVisibility(8);
            homeFragment.loadDefaultQuickLinks();
        }
    }
}
