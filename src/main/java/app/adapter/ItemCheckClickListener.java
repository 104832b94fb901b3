/*
 * Marks a VideoAdapter cell as selected when its check box is tapped: the overlay is made visible
 * (0 is View.VISIBLE), the record's selected flag is set, and the helper is told. This tap never
 * clears a selection.
 */
package app.adapter;

import android.view.View;

import app.browser.model.HistoryRecord;

public final class ItemCheckClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final VideoAdapter.VideoHolder holder;

    @Override
    public final void onClick(View view) {
        holder.selectionOverlay.setVisibility(0);
        holder.checkBox.setSelected(true);
        int position;
        // The camera tile takes adapter position 0, so with hasHeader position 4 maps to items[3].
        if (adapter.hasHeader) {
            position = holder.getAdapterPosition() - 1;
        } else {
            position = holder.getAdapterPosition();
        }
        ((HistoryRecord) adapter.items.get(position)).selected = holder.checkBox.isSelected();
        if (adapter.helper != null) {
            adapter.helper.onResult(holder.checkBox.isSelected(), adapter.items.get(position));
        }
    }

    public ItemCheckClickListener(VideoAdapter videoAdapter, VideoAdapter.VideoHolder videoHolder) {
        this.adapter = videoAdapter;
        this.holder = videoHolder;
    }
}
