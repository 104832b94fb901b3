/*
 * Reports a quick-access tap to the listener's onItemRemoved with the captured position minus
 * adapter.spanCount. For example, position 6 with spanCount 4 reports 2, and positions below
 * spanCount give negative values.
 */
package app.history;

import android.view.View;

import util.Helpers;

public final class IndexedClickListener implements View.OnClickListener {

    public final QuickAccessAdapter owner;
    public final int position;

    public IndexedClickListener(final QuickAccessAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(final View view) {
        final QuickAccessAdapter adapter = this.owner;
        final int index = this.position;
        Helpers.checkParamNotNull(adapter, "this$0");
        adapter.listener.onItemRemoved(index - adapter.spanCount);
    }
}
