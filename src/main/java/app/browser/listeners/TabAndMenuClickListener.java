/*
 * Three click actions are chosen by type, and each casts the stored AppCompatActivity to the
 * screen it serves. Type 0 opens a new normal or private tab depending on the activity's
 * isNormalTab flag. It then reports an AddTab analytics event carrying the tab kind and a tab
 * count. Type 1 sends a back press to the history screen. Any other type swaps the audio picker's
 * action icon and shows a popup menu anchored to the clicked view.
 */
package app.browser.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.browser.TabManager;
import app.callbacks.AudioPickDismissListener;
import app.callbacks.AudioPickMenuListener;
import app.ui.binding.SearchLayoutBinding;
import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.calvetec.browser.ui.fragment.HistoryFragment;
import com.example.fileexplorer.activity.AudioPickActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import analytics.AppFonts;
import util.Helpers;

public final class TabAndMenuClickListener implements View.OnClickListener {
    public final int type;
    public final AppCompatActivity activity;

    public TabAndMenuClickListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                NewBrowserActivity browserActivity = (NewBrowserActivity) this.activity;
                NewBrowserActivity.Companion companion = NewBrowserActivity.COMPANION;
                Helpers.checkParamNotNull(browserActivity, "this$0");
                if (browserActivity.isNormalTab) {
                    browserActivity.openNormalTab();
                    AppFonts.Analytics.logEvent("new_tab", "home_screen");
                } else {
                    browserActivity.openIncognitoTab();
                    AppFonts.Analytics.logEvent("new_tab_incognito_clicked", "home_screen");
                }
                // isNormalTab is read again after the tab is opened, so the event reports the
                // flag's value at that point.
                if (!browserActivity.isNormalTab) {
                    Bundle bundle = androidx.core.os.BundleKt.bundleOf(kotlin.TuplesKt.to("type", "private"));
                    // count is the size of TabManager's list filtered with !isNormalTab, here
                    // true; for example, a filtered list of three tabs gives count "3".
                    bundle.putString("count", String.valueOf(TabManager.filterByPrivate(Boolean.valueOf(!browserActivity.isNormalTab)).size()));
                    try {
                        // A missing app context or analytics instance throws inside the try, and
                        // the catch only prints it, so the tab stays opened and just the event is
                        // lost.
                        if (AppFonts.sAppContext == null) {
                            Helpers.throwUninitialized("sAppContext");
                            throw null;
                        }
                        FirebaseAnalytics firebaseAnalytics = AppFonts.mFirebaseAnalytics;
                        if (firebaseAnalytics == null) {
                            Helpers.throwUninitialized("mFirebaseAnalytics");
                            throw null;
                        }
                        firebaseAnalytics.logEvent("AddTab", bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Bundle bundle = androidx.core.os.BundleKt.bundleOf(kotlin.TuplesKt.to("type", "normal"));
                    // The same filter here receives false, so the count comes from the other group
                    // of tabs.
                    bundle.putString("count", String.valueOf(TabManager.filterByPrivate(Boolean.valueOf(!browserActivity.isNormalTab)).size()));
                    try {
                        if (AppFonts.sAppContext == null) {
                            Helpers.throwUninitialized("sAppContext");
                            throw null;
                        }
                        FirebaseAnalytics firebaseAnalytics = AppFonts.mFirebaseAnalytics;
                        if (firebaseAnalytics == null) {
                            Helpers.throwUninitialized("mFirebaseAnalytics");
                            throw null;
                        }
                        firebaseAnalytics.logEvent("AddTab", bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 1: {
                HistoryFragment historyActivity = (HistoryFragment) this.activity;
                Helpers.checkParamNotNull(historyActivity, "this$0");
                // The stored activity must be a HistoryFragment for this type; the click acts like
                // the back button there.
                historyActivity.onBackPressed();
                return;
            }
            default: {
                AudioPickActivity audioPickActivity = (AudioPickActivity) this.activity;
                int initialMode = AudioPickActivity.INITIAL_MODE;
                Helpers.checkParamNotNull(audioPickActivity, "this$0");
                SearchLayoutBinding searchLayoutBinding = audioPickActivity.activityAudioPickBinding;
                if (searchLayoutBinding != null) {
                    // The action icon is swapped before the menu appears; dismissal and item
                    // clicks go to listeners built from the same activity.
                    searchLayoutBinding.actionIcon.setImageDrawable(ContextCompat.getDrawable(audioPickActivity, 2131231609));
                    Helpers.checkNotNullNamed(view, "it");
                    PopupMenu popupMenu = new PopupMenu(audioPickActivity, view);
                    popupMenu.getMenuInflater().inflate(2131623939, popupMenu.getMenu());
                    popupMenu.setOnDismissListener(new AudioPickDismissListener(audioPickActivity));
                    popupMenu.setOnMenuItemClickListener(new AudioPickMenuListener(audioPickActivity));
                    popupMenu.show();
                    return;
                }
                // A null binding throws before any icon or menu change.
                Helpers.throwUninitialized("activityAudioPickBinding");
                throw null;
            }
        }
    }
}
