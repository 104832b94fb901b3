/*
 * Base for RecyclerView adapters that keep two lists: items, the rows shown, and filteredItems, a
 * separate list that subclasses search when filtering. addItems and setItems change both together.
 */
package app.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public Context context;
    public ResultCallback helper;
    public ArrayList<T> items;
    public ArrayList<T> filteredItems;

    /**
     * items holds the caller's list itself while filteredItems starts as a copy, so later changes
     * to the caller's list reach items only.
     */
    public BaseListAdapter(Context context2, ArrayList<T> arrayList) {
        this.context = context2;
        this.items = arrayList;
        this.filteredItems = new ArrayList<>(arrayList);
    }

    /**
     * The same entries go into both lists, so the filter source gains them even while items holds
     * a narrowed subset.
     */
    public final void addItems(List<T> list) {
        this.items.addAll(list);
        this.filteredItems.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the shown items with the caller's list; the filter source becomes a copy of it.
     */
    public void setItems(ArrayList<T> list) {
        this.items = list;
        this.filteredItems = new ArrayList<>(list);
        notifyDataSetChanged();
    }
}
