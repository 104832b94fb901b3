/*
 * Turns the IME done action in the home search box into a browser load. The typed text is turned
 * into a URL by SearchUrlBuilder, two analytics events are logged, and the fragment loads the URL
 * together with the raw text. Any other editor action returns false, so the default IME handling
 * still runs.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.calvetec.browser.ui.fragment.HomeFragment;

import search.SearchUrlBuilder;
import analytics.AppFonts;
import util.Helpers;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final HomeFragment fragment;
    public final AppCompatEditText searchBox;

    public SearchEditorActionListener(AppCompatEditText appCompatEditText, HomeFragment homeFragment) {
        this.searchBox = appCompatEditText;
        this.fragment = homeFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        AppCompatEditText appCompatEditText = searchBox;
        HomeFragment homeFragment = fragment;
        HomeFragment.Companion companion = HomeFragment.Companion;
        Helpers.checkParamNotNull(appCompatEditText, "$this_apply");
        Helpers.checkParamNotNull(homeFragment, "this$0");
        // 6 is the IME "done" action
        if (i != 6) {
            return false;
        }
        // String.valueOf turns a null Editable into the text "null", so every use below receives a
        // non-null string.
        Editable text = appCompatEditText.getText();
        Context contextRequireContext = homeFragment.requireContext();
        Helpers.checkNotNullNamed(contextRequireContext, "requireContext()");
        String strBuild = SearchUrlBuilder.build(contextRequireContext, String.valueOf(text));
        Bundle bundle = new Bundle();
        bundle.putString("query", String.valueOf(text));
        AppFonts.Analytics.logEventWithBundle("main_search_box", bundle);
        Bundle bundle2 = new Bundle();
        bundle2.putString("source", "homepage");
        AppFonts.Analytics.logEventWithBundle("Search", bundle2);
        homeFragment.loadUrlInBrowser(strBuild, String.valueOf(text));
        // Returning true marks the action as handled, so the IME does not also process it.
        return true;
    }
}
