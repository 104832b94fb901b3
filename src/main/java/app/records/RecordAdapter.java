package app.records;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import storage.BrowserItem;

/**
 * The start page's list of records (grid entries, bookmarks or history): one row per item with
 * its title over its address. The list is shown as given, so positions match the caller's list.
 */
public class RecordAdapter extends BaseAdapter {
    public final Context context;
    public final List<BrowserItem> items;

    public RecordAdapter(Context context, List<BrowserItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BrowserItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        BrowserItem item = items.get(position);
        String title = item.title;
        ((TextView) row.findViewById(android.R.id.text1)).setText(
                title == null || title.trim().isEmpty() ? item.url : title);
        ((TextView) row.findViewById(android.R.id.text2)).setText(item.url);
        return row;
    }
}
