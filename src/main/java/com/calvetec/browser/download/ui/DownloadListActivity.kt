/*
 * Hosts the download list screen: it inflates the layout, shows an up arrow that closes the
 * activity, and relays both whole-list loads and single-item updates to the fragment tagged
 * "main", which does the rendering.
 */
package com.calvetec.browser.download.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import binder.DownloadListener
import com.calvetec.browser.R
import com.calvetec.browser.data.model.download.DownloadFileInfo

class DownloadListActivity : AppCompatActivity(), DownloadListener.Callback {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_list)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
    
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * When no fragment carries the "main" tag, or that fragment does not implement the callback,
     * the as? cast yields null and the data is dropped.
     */
    override fun onDownloadsLoaded(downloads: List<DownloadFileInfo?>) {
        (supportFragmentManager.findFragmentByTag("main") as? DownloadListener.Callback)
            ?.onDownloadsLoaded(downloads)
    }

    override fun onDownloadUpdated(download: DownloadFileInfo) {
        (supportFragmentManager.findFragmentByTag("main") as? DownloadListener.Callback)
            ?.onDownloadUpdated(download)
    }
}
