/*
 * Handles a tap on a trending search entry. The adapter's clickable flag drives both steps. It
 * sets the source in the "TrendingSearch" analytics event, "homepage" when true and "searchpage"
 * when false. It also decides whether the title at position goes to listener.onSearch or
 * listener.onAutofill.
 */
package app.history;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AppFonts;
import util.Helpers;

public final class TrendingSearchClickListener implements View.OnClickListener {
    public final TrendingAdapter owner;
    public final int position;

    public TrendingSearchClickListener(TrendingAdapter owner, int position2) {
        this.owner = owner;
        this.position = position2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TrendingAdapter owner = this.owner;
        int position = this.position;
        if (owner.clickable) {
            Bundle bundle = new Bundle();
            bundle.putString("source", "homepage");
            // Unset analytics state throws inside the try and is only printed, so the search or
            // autofill below still runs.
            try {
                if (AppFonts.sAppContext != null) {
                    FirebaseAnalytics firebaseAnalytics = AppFonts.mFirebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent("TrendingSearch", bundle);
                    } else {
                        Helpers.throwUninitialized("mFirebaseAnalytics");
                        throw null;
                    }
                } else {
                    Helpers.throwUninitialized("sAppContext");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Bundle bundle2 = new Bundle();
            bundle2.putString("source", "searchpage");
            try {
                if (AppFonts.sAppContext != null) {
                    FirebaseAnalytics firebaseAnalytics2 = AppFonts.mFirebaseAnalytics;
                    if (firebaseAnalytics2 != null) {
                        firebaseAnalytics2.logEvent("TrendingSearch", bundle2);
                    } else {
                        Helpers.throwUninitialized("mFirebaseAnalytics");
                        throw null;
                    }
                } else {
                    Helpers.throwUninitialized("sAppContext");
                    throw null;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // position is fixed when the listener is built, so it must still be a valid index into
        // owner.data; if the list has shrunk since, get throws IndexOutOfBoundsException.
        String title = owner.data.get(position).getTitle();
        // For example, with clickable true a tapped title runs a search; with clickable false the
        // same title only fills the input.
        if (owner.clickable) {
            owner.listener.onSearch(title);
        } else {
            owner.listener.onAutofill(title);
        }
    }
}
