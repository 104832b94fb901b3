package app.history;

import android.view.View;

import util.Helpers;

/**
 * Passes the captured query to onQueryClicked; kind 1 of ActionClickListener sends the same kind
 * of text to onQuerySelected instead.
 */
public final class SearchQueryClickListener implements View.OnClickListener {

    public final ClipboardFragment owner;
    public final String query;

    public SearchQueryClickListener(final ClipboardFragment owner, final String query) {
        this.owner = owner;
        this.query = query;
    }

    public void onClick(final View view) {
        final ClipboardFragment clipboardFragment = this.owner;
        final String data = this.query;
        Helpers.checkParamNotNull(clipboardFragment, "this$0");
        Helpers.checkParamNotNull(data, "$data");
        clipboardFragment.listener.onQueryClicked(data);
    }
}
