/*
 * Forwards a tap on a quick-access row to the adapter listener's onItemsChanged, with the holder,
 * the position captured when the listener was made, and the adapter's items list. That position is
 * fixed at bind time, so it can differ from the holder's current adapter position if rows move
 * before the tap.
 */
package app.history;

import android.view.View;

import util.Helpers;

public final class HolderPositionClickListener implements View.OnClickListener {

    public final QuickAccessAdapter owner;
    public final QuickAccessAdapter.QuickAccessViewHolder holder;
    public final int position;

    public HolderPositionClickListener(final QuickAccessAdapter owner, final QuickAccessAdapter.QuickAccessViewHolder holder, final int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    public void onClick(final View view) {
        final QuickAccessAdapter adapter = this.owner;
        final QuickAccessAdapter.QuickAccessViewHolder viewHolder = this.holder;
        final int index = this.position;
        Helpers.checkParamNotNull(adapter, "this$0");
        Helpers.checkParamNotNull(viewHolder, "$holder");
        adapter.listener.onItemsChanged(viewHolder, index, adapter.items);
    }
}
