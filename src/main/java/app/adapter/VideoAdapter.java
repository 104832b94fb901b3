/*
 * Shows video items in a grid, with an optional leading camera tile when hasHeader is set. That
 * tile shifts every item by one: getItemCount adds a slot, binding reads items[position - 1], and
 * the check listener subtracts one again. Thumbnails load through Glide, and selection state lives
 * on each HistoryRecord so recycled cells redraw it. Taps open the pager, mark a selection, or
 * start a video capture that records its path in currentPath.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.model.HistoryRecord;
import app.fileexplorer.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.example.fileexplorer.R;

import java.util.ArrayList;
import java.util.List;

public final class VideoAdapter extends BaseListAdapter<HistoryRecord, RecyclerView.ViewHolder> implements Filterable {
    /**
     * Written by VideoCaptureClickListener with the absolute path the capture is directed to.
     */
    public String currentPath;

    /**
     * When true, position 0 is the camera tile and item i sits at position i + 1.
     */
    public boolean hasHeader;

    public VideoAdapter(@NonNull Context context, boolean hasHeader) {
        super(context, new ArrayList<>());

        this.hasHeader = hasHeader;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        final VideoHolder itemHolder = (VideoHolder) holder;


        // The camera tile hides the media views and returns early, so none of the item listeners
        // below are set on it.
        if (hasHeader && position == 0) {
            itemHolder.cameraIcon.setVisibility(View.VISIBLE);
            itemHolder.thumbnail.setVisibility(View.INVISIBLE);
            itemHolder.checkBox.setVisibility(View.INVISIBLE);
            itemHolder.selectionOverlay.setVisibility(View.INVISIBLE);
            itemHolder.container.setVisibility(View.INVISIBLE);

            itemHolder.itemView.setOnClickListener(new VideoCaptureClickListener(this));

            return;
        }

        // Restores the views the camera tile hid, since a recycled holder may have shown the tile
        // before.
        itemHolder.cameraIcon.setVisibility(View.INVISIBLE);
        itemHolder.thumbnail.setVisibility(View.VISIBLE);
        itemHolder.checkBox.setVisibility(View.GONE);
        itemHolder.container.setVisibility(View.VISIBLE);

        // With the header, position 3 shows items[2]; without it, position 3 shows items[3].
        HistoryRecord item = hasHeader ? items.get(position - 1) : items.get(position);

        RequestOptions options = new RequestOptions();
        // centerCrop fills the cell, and the 300 ms cross-fade eases the image in once it loads.
        Glide.with(context).load(item.url)
                .apply(options.centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(itemHolder.thumbnail);

        // selected is read back from the record because holders are reused; otherwise a recycled
        // cell would keep the previous item's overlay.
        if (item.selected) {
            itemHolder.checkBox.setSelected(true);
            itemHolder.selectionOverlay.setVisibility(View.VISIBLE);
        } else {
            itemHolder.checkBox.setSelected(false);
            itemHolder.selectionOverlay.setVisibility(View.INVISIBLE);
        }

        itemHolder.checkBox.setOnClickListener(new ItemCheckClickListener(this, itemHolder));

        // The stored position is the adapter slot, which includes the header.
        itemHolder.itemView.setOnClickListener(new VideoOpenClickListener(this, position, itemHolder));

        itemHolder.sizeText.setText(FileUtils.formatDuration(item.lastVisited));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.video_grid, parent, false);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Cell height is a third of the display width, e.g. 1080 px gives 360 px cells; the null
        // check skips resizing when no params are set.
        if (layoutParams != null) {
            layoutParams.height = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 3;
        }

        return new VideoHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // One extra slot is added for the camera tile when hasHeader is true, so 5 items give 6.
        return hasHeader ? items.size() + 1 : items.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Matches title case-insensitively after trimming, and an empty query restores all of
     * filteredItems. The header slot is unaffected because getItemCount adds it on top of items.
     */
    public final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<HistoryRecord> filteredList = new ArrayList<>();

            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(filteredItems);
            } else {
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (HistoryRecord item : filteredItems) {
                    if (item.title.toLowerCase().contains(filterPattern))
                        filteredList.add(item);
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults results) {
            items.clear();
            items.addAll((List<HistoryRecord>) results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Holds the grid cell views; cameraIcon is shown only on the header tile.
     */
    public final class VideoHolder extends RecyclerView.ViewHolder {
        public ImageView cameraIcon;
        public ImageView thumbnail;
        public View selectionOverlay;
        public ImageView checkBox;
        public TextView sizeText;
        public RelativeLayout container;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);

            cameraIcon = itemView.findViewById(R.id.camera_icon);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            selectionOverlay = itemView.findViewById(R.id.selection_overlay);
            checkBox = itemView.findViewById(R.id.checkbox);
            sizeText = itemView.findViewById(R.id.file_size);
            container = itemView.findViewById(R.id.rootView);
        }
    }
}
