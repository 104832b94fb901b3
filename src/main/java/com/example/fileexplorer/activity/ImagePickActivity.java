package com.example.fileexplorer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.ActionRunnable;

import com.example.fileexplorer.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.adapter.ImageListAdapter;
import app.browser.model.FileItem;
import app.browser.model.TabRecord;
import app.listeners.ItemClickListener;

/**
 * The image picker, the sibling of VideoPickActivity: the device's images in a three-column grid
 * under date headers (loaded by androidx.room.ActionRunnable kind 4 into ImageLoadCallback). A tap
 * returns the chosen image under "ResultPickImage" with RESULT_OK and closes the screen.
 */
public class ImagePickActivity extends BaseActivity {
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public ImageListAdapter adapter;
    public ArrayList<TabRecord> items = new ArrayList<>();

    /** The header label of an image's group: the day it was added, as "dd MMM yyyy". */
    public static String groupLabel(ImagePickActivity activity, long dateMillis) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(dateMillis));
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.video_pick);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        ((TextView) toolbar.findViewById(R.id.titleView)).setText("Images");
        ProgressBar progressBar = findViewById(R.id.progressbar);
        progressBar.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new GridLayoutManager(this, 3);
        // A date header takes the whole row; an image takes one column.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter != null && position < adapter.images.size() && adapter.images.get(position).priority == 1) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ImageListAdapter(this, new ArrayList<>(), new ArrayList<>(), false, new ItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, FileItem item) {
                for (TabRecord record : adapter.images) {
                    if (record.priority == 0 && item.path.equals(record.url)) {
                        items.add(record);
                        break;
                    }
                }
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("ResultPickImage", items);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder, FileItem item) {
                onItemClick(holder, item);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStorageAccessGranted() {
        // Image loading starts only once BaseActivity has confirmed storage access.
        runOnUiThread(new ActionRunnable(this, 4));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
