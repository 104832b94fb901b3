/*
 * Forwards a tap on a quick-access row to the adapter listener's onItemBound. It passes the row's
 * holder and the adapter's whole items list rather than a single entry, so the listener has to
 * work out which entry was tapped.
 */
package app.history;

import android.view.View;

import util.Helpers;

public final class HolderClickListener implements View.OnClickListener {

    public final QuickAccessAdapter owner;
    public final QuickAccessAdapter.QuickAccessViewHolder holder;
    public final int position;

    public HolderClickListener(final QuickAccessAdapter owner, final QuickAccessAdapter.QuickAccessViewHolder holder, final int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    public void onClick(final View view) {
        final QuickAccessAdapter adapter = this.owner;
        final QuickAccessAdapter.QuickAccessViewHolder viewHolder = this.holder;
        Helpers.checkParamNotNull(adapter, "this$0");
        Helpers.checkParamNotNull(viewHolder, "$holder");
        adapter.listener.onItemBound(viewHolder, adapter.items);
    }
}
