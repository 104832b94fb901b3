/*
 * Routes a row click to one of two adapters, chosen by the action code given at construction. Code
 * 0 sends the tapped audio item to AudioAdapter's helper with a true flag. Every other code passes
 * the holder and its ItemGroup to FileListAdapter's onItemClick callback. Both paths read the
 * holder's position at click time, so a row that moved since binding still reports its current
 * item.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.FileActions;
import app.browser.model.ItemGroup;
import util.Helpers;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;

    @Override
    public final void onClick(View view) {
        // The adapter and holder are cast according to the action. Code 0 needs an AudioAdapter
        // with an AudioHolder, and any other code needs a FileListAdapter; a mismatch throws
        // ClassCastException.
        switch (action) {
            case 0: {
                AudioAdapter audioAdapter = (AudioAdapter) this.adapter;
                AudioAdapter.AudioHolder audioHolder = (AudioAdapter.AudioHolder) this.holder;
                // NO_POSITION (-1) means the holder is detached or its data awaits a layout pass,
                // so the click is dropped rather than indexing the list with -1.
                if (audioAdapter.helper != null && audioHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    audioAdapter.helper.onResult(true, audioAdapter.items.get(audioHolder.getAdapterPosition()));
                }
                return;
            }
            default: {
                FileListAdapter fileListAdapter = (FileListAdapter) this.adapter;
                RecyclerView.ViewHolder viewHolder = this.holder;
                Helpers.checkParamNotNull(fileListAdapter, "this$0");
                Helpers.checkParamNotNull(viewHolder, "$holder");
                FileActions fileActions = fileListAdapter.onItemClick;
                if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // The item is fetched by the current adapter position, not by a position captured
                // at bind time.
                Object obj = fileListAdapter.fileList.get(viewHolder.getAdapterPosition());
                Helpers.checkNotNullNamed(obj, "fileList[holder.adapterPosition]");
                fileActions.onItemClick(viewHolder, (ItemGroup) obj);
            }
        }
    }

    public ActionClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder viewHolder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.holder = viewHolder;
    }
}
