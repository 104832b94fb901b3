/*
 * Lists downloads from the view model's downloads stream and handles each row action through
 * downloadListener. setupViews colours the toolbar and the empty-state button with the theme's
 * colorPrimary, binds the browser activity's download service, attaches DownloadListObserver and
 * loads a native ad unless SHOW_ADS is false. The listener's callbacks do one of these jobs: open
 * a file through a FileProvider URI, message the download service and run UpdateDownloadCoroutine,
 * open a link in the browser, remove an entry, or delete a file from disk and then remove its
 * entry. Four of the five callbacks also log an analytics event.
 */
package com.calvetec.browser.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.banner.BannerLoader
import app.binding.ToolbarContainerBinding
import app.browser.core.BrowserState
import analytics.AppFonts
import app.fileexplorer.FileHelper
import app.format.DateFormats
import app.history.DownloadsAdapter
import app.home.DeleteDownloadItemCoroutine
import app.home.DownloadEmptyStateListener
import app.home.DownloadHiltBase
import app.home.DownloadListObserver
import app.home.UpdateDownloadCoroutine
import app.listeners.AdManager
import com.calvetec.browser.R
import com.calvetec.browser.data.model.download.DownloadFileInfo
import com.safedk.android.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.MimeTypeHelper
import java.io.File

class DownloadFragment : DownloadHiltBase<ToolbarContainerBinding>() {
    private val viewModel by viewModels<HomeViewModel>()

    override fun createBinding(): ViewBinding {
        return ToolbarContainerBinding.inflate(layoutInflater)
    }

    override fun setupViews(savedInstancesState: Bundle?) {
        // With resolveRefs true, references are followed, so typedValue.data holds the final
        // colour for both setBackgroundColor calls. If the theme lacks the attribute, data stays
        // 0.
        val typedValue = TypedValue()
        theme.resolveAttribute(com.applovin.sdk.R.attr.colorPrimary, typedValue, true)
        binding.toolbar.container.setBackgroundColor(typedValue.data)
        binding.emptyState.actionButton.setBackgroundColor(typedValue.data)
        binding.emptyState.setListener(DownloadEmptyStateListener(this))
        binding.toolbar.label.text = getString(R.string.title_downloads)
        binding.toolbar.rightIcon.visibility = View.GONE
        binding.toolbar.leftIcon.setOnClickListener {
            closeFragment()
        }

        // Bound now, so that a stop tapped later reaches a running DownloadService.
        BrowserState.activity?.downloadService?.bind()
        // The shared list layout names no layout manager.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewModel.downloads.observe(
            this, DownloadListObserver(this)
        )

        viewModel.downloads

        if (AppFonts.sharedPreferences == null) {
            AppFonts.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        }
        if (AppFonts.sharedPreferences?.getBoolean("SHOW_ADS", true)!!) {
            AdManager.loadAdmobNative(
               this, this, "admob_downloads_native", null, lifecycle, binding.contentLayout
            )
        }

    }


    @JvmField
    val downloadListener: DownloadsAdapter.DownloadListener =
        object : DownloadsAdapter.DownloadListener {
            override fun onOpen(info: DownloadFileInfo) {
                try {
                    // Any failure here shows the missing-app toast. That includes a missing file,
                    // or a file outside the provider's configured paths.
                    val file = FileHelper.getFile(this@DownloadFragment, info!!.root)
                    // The authority must match a FileProvider declared as
                    // "<package>.fileexplorer.provider", or getUriForFile throws. The
                    // read-permission flag lets the chosen viewer open the content URI. The event
                    // is logged before launching, so a launch that fails has still been logged.
                    val uri = FileProvider.getUriForFile(
                        applicationContext,
                        "$packageName.fileexplorer.provider",
                        file
                    )
                    logFileEvent("download_open_file", file)
                    val type = MimeTypeHelper.getMimeType(file)
                    val newIntent = Intent()
                    newIntent.action = Intent.ACTION_VIEW
                    newIntent.setDataAndType(uri, type)
                    newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivitySafely(this@DownloadFragment, newIntent)
                } catch (e: Exception) {
                    BannerLoader.showToast(this@DownloadFragment, "Required App Not Installed ")
                }
            }

            // Does nothing for a null intent. Any launch exception, such as no app for the MIME
            // type, propagates to onOpen's catch.
            private fun startActivitySafely(
                context: Context,
                intent: Intent?
            ) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
                if (intent == null) {
                    return
                }
                context.startActivity(intent)
            }

            // The row menu's "Stop" (R.id.detail; the options menu's second entry): no sharing, as logged.
            override fun onShare(info: DownloadFileInfo) {
                val broswerActivity = BrowserState.activity
                if (broswerActivity != null) {
                    val id = info!!.id
                    val service = broswerActivity.downloadService
                    val messenger = service.connection.serviceMessenger
                    // When there is no browser activity or the connection has no messenger yet, no
                    // message is sent. The coroutine below still runs in every case.
                    if (messenger != null) {
                        // message code 5 carries the download id to the service
                        val message = Message.obtain(null, 5, id)
                        // replyTo lets the service answer on the activity side's reply messenger.
                        message.replyTo = service.replyMessenger
                        service.send(messenger, message)
                    }
                }
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    UpdateDownloadCoroutine(info, 4, viewModel).run()
                }
            }

            // Logs the link as download_open_url and then opens it in the browser activity with a
            // null first argument. If no activity is set, only the event is logged.
            override fun onCopyLink(link: String) {
                val broswerActivity = BrowserState.activity
                val bad = Bundle()
                bad.putString("app_url", link)
                try {
                    // throws while the app context has not been set up yet
                    AppFonts.sAppContext
                    AppFonts.mFirebaseAnalytics.logEvent("download_open_url", bad)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                broswerActivity?.openUrl(null, link)
            }

            // Launches DeleteDownloadItemCoroutine on IO and then logs name, formatted size and
            // MIME type without waiting for it. A logging exception is caught and leaves the
            // delete running.
            override fun onDelete(info: DownloadFileInfo) {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    DeleteDownloadItemCoroutine(viewModel, info).run()
                }
                val data = Bundle()
                data.putString("name", info!!.name)
                data.putString("size", DateFormats.formatSize(info))
                data.putString("type", info.mimeType)
                try {
                    // throws while the app context has not been set up yet
                    AppFonts.sAppContext
                    AppFonts.mFirebaseAnalytics.logEvent("download_del_from_db", data)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The row menu's "Delete file" (R.id.rename): no renaming; logged as download_del_file.
            override fun onRename(info: DownloadFileInfo) {
                // logFileEvent runs before delete because File.length() reports 0 once the file is
                // gone. file.delete() returns false rather than throwing and its result is not
                // checked, so onDelete still removes the entry. Only an exception from getFile,
                // logging or delete shows file_not_found.
                try {
                    val file = FileHelper.getFile(this@DownloadFragment, info!!.root)
                    logFileEvent("download_del_file", file)
                    file.delete()
                    onDelete(info)
                } catch (exception: Exception) {
                    val error = getString(R.string.file_not_found)
                    BannerLoader.showToast(applicationContext, error)
                }
            }
        }

    /**
     * The url parameter is used as the analytics event name. The map of name, MIME type and byte
     * length is converted with AppFonts.toBundle before logging. A missing file reports a size of
     * 0.
     */
    fun logFileEvent(url: String, file: File) {
        val mime = MimeTypeHelper.getMimeType(file)
        val f = HashMap<String, Any?>()
        f["file_name"] = file.name
        f["mime"] = mime
        f["size"] = file.length()
        val param = AppFonts.toBundle(f)
        AppFonts.logEvent(url, param)
    }

    companion object {
        /** Read by DownloadListObserver; the list always starts at the top. */
        const val defaultPosition = 0
    }
}
