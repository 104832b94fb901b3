/*
 * Lists the files recorded in FileDatabase and opens a tapped one in a matching viewer. onCreate
 * sets up the toolbar and an empty FileListAdapter, then passes the DAO from FileDatabase.provider
 * to ConsentFormFailureAndFilesLoader on an RxJava io thread. FileClickListener chooses the viewer
 * from the clicked holder's class and the file path. RefreshListener, given to the adapter, runs
 * DelegatingRunnable1G on the UI thread. onResume clears this app's notifications each time the
 * screen comes forward.
 */
package com.example.fileexplorer.activity

import app.adapter.FileListAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.DelegatingRunnable1G
import app.listeners.ConsentFormFailureAndFilesLoader
import com.example.fileexplorer.R
import com.example.fileexplorer.database.FileDatabase
import com.example.fileexplorer.pdfviewer.PDFViewActivity
import com.safedk.android.utils.Logger
import app.browser.model.ItemGroup
import java.io.File
import app.listeners.FileActions
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import pdf.PdfConfig
import app.fileexplorer.FileOpener

class ObservedFilesActivity : AppCompatActivity() {
    // The list loader (ConsentFormFailureAndFilesLoader) and the empty-state runnable
    // (DelegatingRunnable1G) read the fields below, so they are public.
    @JvmField
    val imageMimeTypes =
        ArrayList(listOf("image/jpeg", "image/png", "image/jpg", "image/gif"))


    private var toolbar: Toolbar? = null
    private var titleView: TextView? = null
    @JvmField
    var recyclerView: RecyclerView? = null
    @JvmField
    var fileAdapter: FileListAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    @JvmField
    val imageViewType = 1
    @JvmField
    val videoViewType = 2
    @JvmField
    val folderViewType = 3
    @JvmField
    val fileViewType = 5


    private val refreshListener = RefreshListener()
    private val fileClickListener = FileClickListener()
    @JvmField
    val documentSuffixes =
        arrayOf("txt", "xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf", "odt", "apk", "csv", "sql", "psd")


    /**
     * runOnUiThread runs the runnable at once when already on the UI thread and posts it
     * otherwise, so onRefresh may be called from any thread.
     */
    inner class RefreshListener : StorageActivity.RefreshCallback {
        override fun onRefresh() {
            runOnUiThread(DelegatingRunnable1G(this@ObservedFilesActivity, 8))
        }

    }

    inner class FileClickListener : FileActions {
        /**
         * The branch depends on the holder's class, not on the file. Image and video holders pass
         * the path as imagePath or videoPath, document holders are split by extension, and any
         * other holder goes to FileOpener.
         */
        override fun onItemClick(holder: RecyclerView.ViewHolder, directory: ItemGroup<*>) {
            if (holder is FileListAdapter.ImageViewHolder) {
                var intent = Intent(this@ObservedFilesActivity, ViewImageActivity::class.java)
                intent.putExtra("imagePath", directory.key)
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this@ObservedFilesActivity, intent)
            } else if (holder is FileListAdapter.VideoViewHolder) {
                var intent = Intent(this@ObservedFilesActivity, VideoViewActivity::class.java)
                intent.putExtra("videoPath", directory.key)
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this@ObservedFilesActivity, intent)
            } else if (holder is FileListAdapter.DocumentViewHolder) {
                // The key is lowercased first, so Report.PDF matches even though endsWith is
                // case-sensitive here. Any other document, say notes.docx, falls through to
                // FileOpener.
                if (directory.key.lowercase().endsWith(".pdf", false)) {
                    val activity: Activity = this@ObservedFilesActivity
                    val pdfConfig = PdfConfig()
                    pdfConfig.mode = 1
                    pdfConfig.path = directory.key
                    val intent = Intent(activity, PDFViewActivity::class.java)
                    // The whole config travels as the single extra PDFConfig, so PdfConfig must
                    // stay Serializable or Parcelable for this putExtra call to compile.
                    intent.putExtra("PDFConfig", pdfConfig)
                    safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent)

                } else if (directory.key.lowercase().endsWith(".txt", false)) {
                    val intent = Intent(this@ObservedFilesActivity, TextReaderActivity::class.java)
                    intent.putExtra("txtPath", directory.key)
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this@ObservedFilesActivity, intent)

                } else {
                    // Unlike the fallback below, this call has no try, so an exception from
                    // FileOpener here propagates out of onItemClick.
                    FileOpener.openFile(this@ObservedFilesActivity, File(directory.key))
                }
            } else {

                try {
                    FileOpener.openFile(this@ObservedFilesActivity, File(directory.key))
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }

        /**
         * Both wrappers log a fixed line, ignore a null Intent, and otherwise start the activity
         * without asking for a result.
         */
        fun safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }

        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }

        /**
         * Required by FileActions; long presses do nothing on this screen.
         */
        override fun onItemLongClick(holder: RecyclerView.ViewHolder, directory: ItemGroup<*>) {

        }
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alert_screen)
        // The adapter starts with two empty lists and is attached before any data exists, so the
        // list is blank until the loader started at the end of onCreate delivers.
        fileAdapter = FileListAdapter(ArrayList(), ArrayList(), fileClickListener, refreshListener)
        layoutManager = LinearLayoutManager(this)

        toolbar = findViewById<View>(R.id.toolbar) as Toolbar?
        setSupportActionBar(toolbar)
        titleView = toolbar?.findViewById<View>(R.id.environmentTitle) as TextView?
        recyclerView = findViewById<View>(R.id.recyclerViewFolders) as RecyclerView?
        recyclerView?.let {
            it.adapter = fileAdapter
            it.layoutManager = layoutManager
        }

        val environmentTitle = titleView
        val title = getString(R.string.downloads)


        val actionBar = supportActionBar


        actionBar?.let {
            actionBar.setDisplayHomeAsUpEnabled(true)
            val colorDrawable = ColorDrawable(resources.getColor(R.color.black))
            actionBar.setBackgroundDrawable(colorDrawable)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back)
            actionBar.title = ""
            if (title == "0") {
                environmentTitle!!.setText(getString(R.string.storage))
            } else {
                environmentTitle!!.setText(title)
            }

            environmentTitle.setTextColor(resources.getColor(R.color.white))
        }

        supportActionBar

        // fileDao(this) runs here on the main thread, and Observable.just only wraps the ready
        // value. subscribeOn moves the emission, and with it the subscriber's handling, onto an io
        // thread, so ConsentFormFailureAndFilesLoader runs off the UI thread.
        val observableFiles = FileDatabase.provider.fileDao(this)
        Observable.just(observableFiles)
            .subscribeOn(Schedulers.io())
            .subscribe(ConsentFormFailureAndFilesLoader(this))
    }
    override fun onResume() {
        super.onResume()
        val notificationManager: NotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // cancelAll removes every notification this app has posted, not only those about observed
        // files, on each resume.
        notificationManager.cancelAll()
    }

    private val viewCache = HashMap<Int, View>()

    /**
     * findViewById with a cache; the empty-state runnable finds its text through this. A missing
     * view is not cached.
     */
    fun findCachedViewById(viewId: Int): View? {
        // The cache is filled only here and never cleared; it holds views from the content view
        // set in onCreate.
        viewCache[viewId]?.let { return it }
        val view = findViewById<View>(viewId) ?: return null
        viewCache[viewId] = view
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The up arrow acts as Back, and super still runs afterwards.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
