/*
 * Shows a RecyclerView that switches between two adapters: videoAdapter for the top-level list and
 * folderAdapter for a folder's contents, with inFolder recording which one is shown. Loading
 * starts only after BaseActivity confirms storage access, through LoaderInitializer with a
 * VideoListCallback, and runs again after a successful result for request code 513. Each adapter
 * gets a helper callback built with this activity.
 */
package com.example.fileexplorer.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fileexplorer.R;


import app.callbacks.VideoListCallback;
import app.callbacks.VideoPickCallback;
import app.callbacks.VideoResultCallback;

import java.io.File;
import java.util.ArrayList;

import app.adapter.AudioAdapter;
import app.adapter.VideoAdapter;

import app.browser.model.HistoryRecord;

import app.fileexplorer.DividerItemDecoration;
import app.fileexplorer.LoaderInitializer;

public class VideoPickActivity extends BaseActivity {
    /**
     * An AudioAdapter, shown at start and restored by onBackPressed.
     */
    public AudioAdapter videoAdapter;
    /**
     * Its currentPath is the folder rescanned after a 513 result.
     */
    public VideoAdapter folderAdapter;
    public GridLayoutManager gridLayoutManager;
    public LinearLayoutManager linearLayoutManager;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public TextView titleView;
    /**
     * When true, onBackPressed returns to the top-level list instead of closing the activity.
     */
    public boolean inFolder;
    public ProgressBar progressBar;
    public ArrayList<HistoryRecord> items = new ArrayList<>();

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // super runs first so BaseActivity still handles codes 2296 and 16061. On code 513 with
        // RESULT_OK (-1), a media-scanner broadcast is sent for folderAdapter.currentPath and the
        // list is loaded again.
        if (requestCode == 513 && resultCode == -1) {
            Intent intent2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent2.setData(Uri.fromFile(new File(this.folderAdapter.currentPath)));
            sendBroadcast(intent2);
            LoaderInitializer.initLoaderTypeOne(this, new VideoListCallback(this));
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558758);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        this.titleView = (TextView) this.toolbar.findViewById(R.id.titleView);
        TextView textView = this.titleView;
        String string = getString(2131953543);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(2131100426)));
            supportActionBar.setHomeAsUpIndicator(2131231519);
            // The bar's own title is emptied so only titleView in the toolbar shows the text;
            // titleView is filled and coloured only when an action bar exists.
            supportActionBar.setTitle("");
            textView.setText(string);
            textView.setTextColor(getResources().getColor(2131100490));
        }
        getSupportActionBar();
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // The two-column grid manager is created, but the list starts with the linear one.
        this.gridLayoutManager = new GridLayoutManager(this, 2);
        this.linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.linearLayoutManager);
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this));
        this.folderAdapter = new VideoAdapter(this, false);
        this.videoAdapter = new AudioAdapter(this);
        this.recyclerView.setAdapter(this.videoAdapter);
        this.videoAdapter.helper = new VideoPickCallback(this);
        this.folderAdapter.helper = new VideoResultCallback(this);
        // The progress bar is hidden (GONE, 8) when a FilePick folder already exists in the
        // external cache directory, and shown (VISIBLE, 0) otherwise.
        if (new File(getExternalCacheDir().getAbsolutePath() + File.separator + "FilePick").exists()) {
            this.progressBar.setVisibility(8);
        } else {
            this.progressBar.setVisibility(0);
        }
    }

    @Override
    public final void onStorageAccessGranted() {
        LoaderInitializer.initLoaderTypeOne(this, new VideoListCallback(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // 16908332 is android.R.id.home, the up arrow enabled in onCreate, so tapping it acts like
        // the back key.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onBackPressed() {
        // Inside a folder, back restores the title, the linear layout and videoAdapter instead of
        // closing the activity.
        if (this.inFolder) {
            this.inFolder = false;
            this.titleView.setText(getString(2131953543));
            this.gridLayoutManager.setSpanCount(2);
            this.recyclerView.setLayoutManager(this.linearLayoutManager);
            this.recyclerView.setAdapter(this.videoAdapter);
            return;
        }
        super.onBackPressed();
    }
}
