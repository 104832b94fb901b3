/*
 * Handles the editor action on the browser's text fields, chosen by mode. Mode 0 is the home
 * search box and acts only on action code 6. It bumps two stored counters, recolours the status
 * bar for private or normal mode, swaps the search overlay for the page views, logs the query and
 * calls performSearch. Any other mode reads the URL field and brings the browser forward. It then
 * loads the text directly when it is a valid URL, or otherwise loads a search URL built from it.
 */
package app.browser.listeners;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import search.SearchUrlBuilder;
import analytics.AppFonts;
import extensions.ViewUtils;
import util.Helpers;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final int mode;
    public final NewBrowserActivity activity;

    public SearchEditorActionListener(NewBrowserActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int i10, KeyEvent keyEvent) {
        // The value returned to the editor: true means mode 0 consumed the action, and false
        // leaves it to the default handling.
        boolean z10 = true;
        int mode = this.mode;
        if (mode == 0) {
            NewBrowserActivity activity = this.activity;
            NewBrowserActivity.Companion companion = NewBrowserActivity.companion;
            Helpers.checkParamNotNull(activity, "this$0");
            // Only action code 6 is handled; any other code returns false with no side effects.
            if (i10 == 6) {
                AppFonts appFonts = AppFonts.instance;
                // Each counter is read, incremented and written back, so a stored 4 becomes 5.
                // Both counters must already hold a value, because a null count fails throwIfNull.
                Integer count = appFonts.getCounter(activity, "SHOW_RATE_WITH_SEARCH");
                Helpers.throwIfNull(count);
                int b10 = count.intValue() + 1;
                appFonts.setCounter(activity, "SHOW_RATE_WITH_SEARCH", b10);
                Integer count2 = appFonts.getCounter(activity, "SHOW_DEFAULT_WITH_SEARCH");
                Helpers.throwIfNull(count2);
                int b11 = count2.intValue() + 1;
                appFonts.setCounter(activity, "SHOW_DEFAULT_WITH_SEARCH", b11);
                activity.searchSubmitted = true;
                Context applicationContext = activity.getApplicationContext();
                Helpers.checkNotNullNamed(applicationContext, "applicationContext");
                // The stored isTabPrivateMode preference, when equal to true, picks the first
                // status bar colour and a UI visibility of 0; anything else picks the second
                // colour and 8192.
                if (Helpers.objectEquals(appFonts.getPreference(applicationContext, "isTabPrivateMode"), true)) {
                    Window window = activity.getWindow();
                    window.addFlags(Integer.MIN_VALUE);
                    window.clearFlags(67108864);
                    window.setStatusBarColor(activity.getResources().getColor(2131100498));
                    window.getDecorView().setSystemUiVisibility(0);
                } else {
                    Window window = activity.getWindow();
                    window.addFlags(Integer.MIN_VALUE);
                    window.clearFlags(67108864);
                    window.setStatusBarColor(activity.getResources().getColor(2131100539));
                    window.getDecorView().setSystemUiVisibility(8192);
                }
                RelativeLayout relativeLayout = activity.getBinding().cvSearchBox.homeTabLayout;
                Helpers.checkNotNullNamed(relativeLayout, "binding.cvSearchBox.homeTabLayout");
                ViewUtils.show(relativeLayout);
                View view2 = activity.getBinding().cvSearchBox.searchTabLaunch;
                Helpers.checkNotNullNamed(view2, "binding.cvSearchBox.searchTabLaunch");
                view2.setVisibility(8);
                // The search launcher and the suggestion list hide while the home tab layout
                // shows.
                View view3 = activity.getBinding().cvSearchBox.rvSuggestions;
                Helpers.checkNotNullNamed(view3, "binding.cvSearchBox.rvSuggestions");
                view3.setVisibility(8);
                // Private tab content is hidden in private mode and shown otherwise.
                if (activity.isPrivateMode) {
                    View view4 = activity.getBinding().privateTabContent;
                    Helpers.checkNotNullNamed(view4, "binding.privateTabContent");
                    view4.setVisibility(8);
                } else {
                    RelativeLayout relativeLayout2 = activity.getBinding().privateTabContent;
                    Helpers.checkNotNullNamed(relativeLayout2, "binding.privateTabContent");
                    ViewUtils.show(relativeLayout2);
                }
                FrameLayout frameLayout = activity.getBinding().mainContent;
                Helpers.checkNotNullNamed(frameLayout, "binding.mainContent");
                ViewUtils.show(frameLayout);
                LinearLayout linearLayout = activity.getBinding().bottomAppBar;
                Helpers.checkNotNullNamed(linearLayout, "binding.bottomAppBar");
                ViewUtils.show(linearLayout);
                // The query is read once, so the analytics event and performSearch both use the
                // same text.
                Editable text4 = activity.getBinding().cvSearchBox.searchInput.getText();
                Bundle bundle = new Bundle();
                bundle.putString("query", String.valueOf(text4));
                // A still-null analytics context or instance is reported inside the try, so the
                // catch prints it and the search still runs.
                try {
                    Context context = AppFonts.sAppContext;
                    if (context != null) {
                        FirebaseAnalytics firebaseAnalytics = AppFonts.mFirebaseAnalytics;
                        if (firebaseAnalytics != null) {
                            firebaseAnalytics.logEvent("main_search_box", bundle);
                        } else {
                            Helpers.throwUninitialized("mFirebaseAnalytics");
                            throw null;
                        }
                    } else {
                        Helpers.throwUninitialized("sAppContext");
                        throw null;
                    }
                } catch (Exception e10) {
                    e10.printStackTrace();
                }
                activity.performSearch(String.valueOf(text4));
            } else {
                z10 = false;
            }
            return z10;
        } else {
            NewBrowserActivity activity2 = this.activity;
            NewBrowserActivity.Companion companion2 = NewBrowserActivity.companion;
            Helpers.checkParamNotNull(activity2, "this$0");
            AppCompatEditText appCompatEditText = activity2.urlEditText;
            Editable editable = appCompatEditText == null ? null : appCompatEditText.getText();
            // A null field or null text fails here with a NullPointerException, before the browser
            // is shown.
            Objects.requireNonNull(editable);
            // Strips leading and trailing characters up to and including the space character
            String input = String.valueOf(editable).trim();
            // The page comes to the front and the URL field closes, with its keyboard.
            activity2.showBrowser();
            // URLUtil.isValidUrl decides the path. Text it rejects, such as a plain word like
            // cats, is turned into a search URL by SearchUrlBuilder.
            if (!URLUtil.isValidUrl(input)) {
                activity2.getBrowserController().loadUrl(SearchUrlBuilder.buildSearchUrl(activity2, input));
                // Both paths return false, so the editor's default handling of the action still
                // runs.
                return false;
            }
            activity2.getBrowserController().loadUrl(input);
            return false;
        }
    }
}
