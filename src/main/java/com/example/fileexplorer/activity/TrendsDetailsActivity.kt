/*
 * Shows a web page in an AdvancedWebView, with a progress bar that follows loading and a back
 * button that closes the screen. onCreate looks up the views, registers the listener, starts
 * loading the address from the intent's "url" extra, and then turns on JavaScript, DOM storage and
 * database storage.
 */
package com.example.fileexplorer.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.example.fileexplorer.R
import im.delight.android.webview.AdvancedWebView

class TrendsDetailsActivity : AppCompatActivity(), AdvancedWebView.Listener {
    private var webView: AdvancedWebView? = null
    private var backButton: AppCompatImageView? = null
    private var progressBar: ProgressBar? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trends_details)

        webView = findViewById(R.id.webView)
        backButton = findViewById(R.id.backButton)
        val title = findViewById<AppCompatTextView>(R.id.tvTitle)
        progressBar = findViewById(R.id.progressBar)
        // This activity is its own listener. A page start shows the progress bar; a finished page
        // or an error hides it.
        webView?.setListener(this, this)
        // Lets a secure page load resources over plain HTTP.
        webView?.setMixedContentAllowed(true)

        val url = intent.getStringExtra("url")
        // With no url extra nothing is loaded, and the progress bar keeps the visibility set in
        // the layout.
        if (url != null) {
            webView?.loadUrl(url)
        }
        webView?.getSettings()?.setJavaScriptEnabled(true)
        webView?.getSettings()?.setDomStorageEnabled(true)
        webView?.getSettings()?.setDatabaseEnabled(true)

        backButton?.setOnClickListener{
            finish()
        }
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        // The progress bar fields are non-null only after onCreate has found them in the layout,
        // which is why the listener callbacks use !!.
        progressBar!!.visibility = View.VISIBLE
    }

    // Downloads and links to other apps are not handled on this screen.
    override fun onDownloadRequested(url: String?, suggestedFilename: String?, mimeType: String?, contentLength: Long, contentDisposition: String?, userAgent: String?) {
    }

    override fun onPageFinished(url: String?) {
      progressBar!!.visibility = View.GONE
    }

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        progressBar!!.visibility = View.GONE
    }

    override fun onExternalPageRequest(url: String?) {
    }
}
