/*
 * Shows section groups as category tabs. Each row's label comes from the group's position code,
 * and an expanded group is drawn in an accent colour with its indicator visible. A tap on a row
 * goes through a CategoryClickListener, which passes the row's position to the listener given at
 * construction. The items list is stored as given, not copied, so changes made to it by the caller
 * show once the adapter is notified.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.browser.model.SectionGroup;
import analytics.AppFonts;
import util.R;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public CategoryAdapter.OnCategoryClickListener listener;
    public ArrayList<SectionGroup> items;

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public CardView indicator;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.label = itemView.findViewById(R.id.category_label);
            this.indicator = itemView.findViewById(R.id.category_indicator);
        }
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(int position);
    }

    public CategoryAdapter(ArrayList items, OnCategoryClickListener listener) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public final int getItemViewType(int position) {
        // The view type is the group's position code, not a layout id; onCreateViewHolder ignores
        // it and inflates the same row layout for every type.
        return this.items.get(position).position;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        SectionGroup group = items.get(position);
        viewHolder.label.setTypeface(AppFonts.typeface);

        // Codes -1 through 5 map to fixed labels. Any other code, e.g. 9, falls to the default and
        // shows "All", the same as -1.
        switch (group.position) {
            case -1:
                viewHolder.label.setText("All");
                break;
            case 0:
                viewHolder.label.setText("Directory");
                break;
            case 1:
                viewHolder.label.setText("Images");
                break;
            case 2:
                viewHolder.label.setText("Videos");
                break;
            case 3:
                viewHolder.label.setText("Files");
                break;
            case 4:
                viewHolder.label.setText("Audio");
                break;
            case 5:
                viewHolder.label.setText("Misc");
                break;
            default:
                viewHolder.label.setText("All");
                break;
        }

        // Both branches set the colour and the visibility, so a recycled row never keeps another
        // group's highlight; GONE also removes the indicator from the layout.
        if (group.expanded) {
            viewHolder.label.setTextColor(Color.parseColor("#F67437"));
            viewHolder.indicator.setVisibility(View.VISIBLE);
        } else {
            viewHolder.label.setTextColor(Color.parseColor("#969696"));
            viewHolder.indicator.setVisibility(View.GONE);
        }

        SectionGroup current = this.items.get(position);
        OnCategoryClickListener listener = this.listener;
        // A new listener is set on every bind and captures the bind-time position, so a tap
        // reports the index the row had when it was last bound.
        viewHolder.itemView.setOnClickListener(new CategoryClickListener(listener, position));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(util.R.layout.category_list_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
