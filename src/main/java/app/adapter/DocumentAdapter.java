/*
 * Lists document files as rows with a type thumbnail, the file name and the last-modified date,
 * and keeps a SelectionHelper in step with the list. Binding picks the thumbnail from the path's
 * ending and, for APK files, loads the archive's own icon. It then reads each record's pinnedNote
 * flag and selectionMode to set the two marker views. Every bind collects the pinned records again
 * and pushes them to selectionHelper, so the helper mirrors the list after any redraw. Listeners
 * are created anew per bind, and a text filter rebuilds items from filteredItems by title.
 */
package app.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ItemClickListener;
import app.browser.listeners.MixedActionClickListener;
import app.browser.listeners.MultiActionClickListener2;
import app.browser.model.NoteRecord;
import app.fileexplorer.FileUtils;
import app.selection.SelectionHelper;
import com.example.fileexplorer.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DocumentAdapter extends BaseListAdapter<NoteRecord, RecyclerView.ViewHolder> implements Filterable {
    /**
     * Unboxed in onBindViewHolder, so it must be non-null before the first bind. When true, every
     * row shows checkIcon and hides checkBox.
     */
    public Boolean selectionMode;
    public final ItemClickListener listener;
    /**
     * Receives the pinned records and a visibility flag on every bind.
     */
    public final SelectionHelper selectionHelper;
    public Context context2;

    public DocumentAdapter(@NonNull Context context, Boolean selectionMode, ItemClickListener listener,
                           SelectionHelper selectionHelper) {
        super(context, new ArrayList<>());

        this.context2 = context;
        this.listener = listener;
        this.selectionMode = selectionMode;
        this.selectionHelper = selectionHelper;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context2).inflate(R.layout.doc_list, parent, false);

        return new DocumentHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        final DocumentHolder itemHolder = (DocumentHolder) holder;

        // Hidden first so a recycled row starts clean; the blocks below set it again.
        itemHolder.checkIcon.setVisibility(View.GONE);

        NoteRecord file = items.get(position);
        // The shown title comes from the path, while the filter matches on the record's title
        // field.
        String title = FileUtils.getFileName(file.url);
        // The path tag lets the posted icon drawing below tell whether this view still shows the
        // same file when it runs.
        itemHolder.thumbnail.setTag(file.url);

        itemHolder.titleText.setText(title);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        Date date = new Date(new File(file.url).lastModified());
        itemHolder.dateText.setText(simpleDateFormat.format(date));


        // The type is picked by the ending of the lower-cased path, tested in this order. The bare
        // suffix is matched, so 'Budget.XLSX' gets xls_thumb, and csv files share that thumbnail
        // too.
        if (items.get(position).url.toLowerCase().endsWith("xls") || items.get(position).url.toLowerCase().endsWith("xlsx")) {

                   itemHolder.thumbnail.setImageResource(R.drawable.xls_thumb);

                } else if (items.get(position).url.toLowerCase().endsWith("doc") || items.get(position).url.toLowerCase().endsWith("docx")) {

            itemHolder.thumbnail.setImageResource(R.drawable.doc_thumb);

        } else if (items.get(position).url.toLowerCase().endsWith("ppt") || items.get(position).url.toLowerCase().endsWith("pptx")) {

                        itemHolder.thumbnail.setImageResource(R.drawable.ppt_thumb);

        } else if (items.get(position).url.toLowerCase().endsWith("pdf")) {

            itemHolder.thumbnail.setImageResource(R.drawable.pdf_thumb);

        } else if (items.get(position).url.toLowerCase().endsWith("txt")) {

                        itemHolder.thumbnail.setImageResource(R.drawable.text_file);

        } else if (items.get(position).url.toLowerCase().endsWith("csv")) {

                        itemHolder.thumbnail.setImageResource(R.drawable.xls_thumb);

        } else if (items.get(position).url.toLowerCase().endsWith("apk")) {

                        // getPackageArchiveInfo returns null when the archive cannot be parsed. In
                        // that case the generic icon is used.
                        PackageInfo packageInfo = itemHolder.itemView.getContext().getPackageManager()
                                .getPackageArchiveInfo(items.get(position).url, PackageManager.GET_ACTIVITIES);
                        if (packageInfo != null) {
                            // Pointing both source dirs at the archive lets loadIcon read the icon
                            // from the uninstalled file rather than from an installed package.
                            packageInfo.applicationInfo.sourceDir = items.get(position).url;
                            packageInfo.applicationInfo.publicSourceDir = items.get(position).url;
                            Drawable icon = packageInfo.applicationInfo.loadIcon(itemHolder.itemView.getContext().getPackageManager());
                            try {
                                // From API 26 on the icon is drawn. Below 26 the generic icon is used.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    if (icon instanceof AdaptiveIconDrawable) {
                                        // adaptive icons are no BitmapDrawable, so they are drawn once the view has its size
                                        itemHolder.thumbnail.post(() -> {
                                                    // The holder may be rebound to another file before
                                                    // this runs. Comparing the tag with the captured
                                                    // path skips drawing an icon into a row that now
                                                    // shows something else.
                                                    if (!file.url.equals(itemHolder.thumbnail.getTag())) {
                                                        return;
                                                    }
                                                    // Draws the icon at the view's laid-out size, e.g. a
                                                    // 120x120 view gives a 120x120 ARGB bitmap of 4
                                                    // bytes per pixel.
                                                    Bitmap bitmap = Bitmap.createBitmap(itemHolder.thumbnail.getWidth(), itemHolder.thumbnail.getHeight(), Bitmap.Config.ARGB_8888);
                                                    Canvas canvas = new Canvas(bitmap);
                                                    icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                                    icon.draw(canvas);
                                                    itemHolder.thumbnail.setImageBitmap(bitmap);
                                                }
                                        );
                                    } else {
                                        try {
                                            // Any drawable that is neither adaptive nor a
                                            // BitmapDrawable fails this cast and falls back to the
                                            // generic icon.
                                            Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
                                            itemHolder.thumbnail.setImageBitmap(bitmap);
                                        } catch (Exception ex) {
                                            itemHolder.thumbnail.setImageResource(R.drawable.anybtn_icon);
                                        }
                                    }
                                } else {
                                    itemHolder.thumbnail.setImageResource(R.drawable.anybtn_icon);
                                }
                            } catch (Exception ex) {
                                itemHolder.thumbnail.setImageResource(R.drawable.anybtn_icon);
                            }

                        } else {
                            itemHolder.thumbnail.setImageResource(R.drawable.anybtn_icon);
                        }
                    } else if (items.get(position).url.toLowerCase().endsWith("zip")) {

                itemHolder.thumbnail.setImageResource(R.drawable.zip_file_icon);

            } else if (items.get(position).url.toLowerCase().endsWith("rar")) {

                itemHolder.thumbnail.setImageResource(R.drawable.rar_file);

            } else if (items.get(position).url.toLowerCase().endsWith("jar")) {

                itemHolder.thumbnail.setImageResource(R.drawable.jar_file_icon);

            } else {
                itemHolder.thumbnail.setImageResource(R.drawable.ic_blank_file);
            }




         // pinnedNote marks a selected record. The drawable chosen here is kept, but the
         // visibilities set here are decided again by selectionMode right after.
         if (items.get(position).pinnedNote) {
            itemHolder.checkIcon.setVisibility(View.VISIBLE);
            AppCompatImageView appCompatImageView = itemHolder.checkIcon;
            appCompatImageView.setImageDrawable(ContextCompat.getDrawable(itemHolder.itemView.getContext(), R.drawable.checked_file));
            itemHolder.checkBox.setVisibility(View.GONE);

        } else {
            itemHolder.checkIcon.setVisibility(View.GONE);
            AppCompatImageView appCompatImageView = itemHolder.checkIcon;
            appCompatImageView.setImageDrawable(ContextCompat.getDrawable(itemHolder.itemView.getContext(), R.drawable.uncheck_file));
            itemHolder.checkBox.setVisibility(View.VISIBLE);


        }

        // selectionMode alone fixes the final visibility of the two markers.
        if (selectionMode) {
            itemHolder.checkIcon. setVisibility(View.VISIBLE);
            itemHolder.checkBox.setVisibility(View.GONE);

        } else {
            itemHolder.checkIcon.setVisibility(View.GONE);
            itemHolder.checkBox.setVisibility(View.VISIBLE);
        }


        // Each bind rebuilds the list of pinned records from all items. For example, flags [true,
        // false, true] give two entries, and the helper gets that list whether or not it is empty.
        ArrayList<NoteRecord>  selectedItem = new ArrayList<>();
        for ( int i = 0; i < items.size(); i++ ) {
            if ( items.get(i).pinnedNote ) selectedItem.add(items.get(i));
        }

        // The selection UI is shown only while at least one record is pinned.
        if ( selectedItem.isEmpty() ) {
            selectionHelper.setSelectionVisible(false);
            selectionHelper.setSelectedItems(selectedItem);

        } else {
            selectionHelper.setSelectionVisible(true);
            selectionHelper.setSelectedItems(selectedItem);
        }

        // The popup listener takes the bind-time position, while the other listeners take the
        // holder.
        itemHolder.checkBox.setOnClickListener(new PopupClickListener(this, position, itemHolder));
        itemHolder.checkIcon.setOnClickListener(new MixedActionClickListener(this, itemHolder, 2));
        itemHolder.itemView.setOnClickListener(new MultiActionClickListener2(this, itemHolder, 4));
        itemHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, itemHolder));


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Matching reads filteredItems off the main thread, and publishResults replaces items on the
     * main thread.
     */
    public final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {


            List<NoteRecord> filteredList = new ArrayList<NoteRecord>();

            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(filteredItems);

            } else {
                // Case-insensitive substring match on title after trimming the query, e.g. 'Tax '
                // keeps a record titled 'Taxes.pdf'.
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (NoteRecord item : filteredItems) {
                    if (item.title.toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            items.clear();
            // values is always the list built in performFiltering, so the cast and addAll receive
            // a non-null list.
            items.addAll((List<NoteRecord>) filterResults.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Field names and view ids differ: checkIcon is the checkbox view, and checkBox is the
     * show_dot view.
     */
    public final class DocumentHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView dateText;
        public final AppCompatImageView checkIcon;
        public final AppCompatImageView checkBox;
        public final AppCompatImageView thumbnail;

        public DocumentHolder(@NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.d_title);
            dateText = itemView.findViewById(R.id.d_time);
            checkIcon = itemView.findViewById(R.id.checkbox);
            checkBox = itemView.findViewById(R.id.show_dot);
            thumbnail = itemView.findViewById(R.id.ic_logo);


        }

    }
}
