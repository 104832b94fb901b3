package app.history;

import android.view.View;

import util.Helpers;

/**
 * A tap on a compact suggestion row's text: passes the captured query to the list's listener
 * (onTabClosed, which searches it); kind 1 of ActionClickListener is the row's icon, which puts the
 * text into the search box (onTabSelected).
 */
public final class SearchQueryClickListener implements View.OnClickListener {

    public final TabListAdapter owner;
    public final String query;

    public SearchQueryClickListener(final TabListAdapter owner, final String query) {
        this.owner = owner;
        this.query = query;
    }

    public void onClick(final View view) {
        final TabListAdapter suggestionAdapter = this.owner;
        final String data = this.query;
        Helpers.checkParamNotNull(suggestionAdapter, "this$0");
        Helpers.checkParamNotNull(data, "$data");
        // The row text runs the search (the home page's onSearch).
        suggestionAdapter.listeners.onTabClosed(data);
    }
}
