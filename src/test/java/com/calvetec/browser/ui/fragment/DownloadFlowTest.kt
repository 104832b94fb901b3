package com.calvetec.browser.ui.fragment

import android.app.DownloadManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import app.binding.DownloadItemBinding
import app.binding.ToolbarContainerBinding
import app.browser.TabManager
import app.browser.DownloadStarter
import app.browser.web.BrowserWebView
import app.dialog.DownloadDialogFactory
import com.calvetec.browser.R
import com.calvetec.browser.download.service.DownloadService
import com.calvetec.browser.foss.activity.NewBrowserActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import util.TestDevice

/** A page's file through the download dialog and DownloadService, then the downloads list and its actions. */
@RunWith(RobolectricTestRunner::class)
class DownloadFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TestDevice.downloadSite()
    private lateinit var browserController: ActivityController<NewBrowserActivity>
    private val browser get() = browserController.get()
    private lateinit var service: DownloadService
    // Robolectric puts the public Downloads outside external storage (and the FileProvider's paths): a folder chosen in settings.
    private val folder = File(Environment.getExternalStorageDirectory(), "Download").apply { mkdirs() }

    @Before
    fun start() {
        TabManager.tabs.clear()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("download_folder", Uri.fromFile(folder).toString()).commit()
        server.createContext("/get") { ex ->
            val body = "quarterly report".toByteArray()
            ex.responseHeaders.add("Content-Disposition", "attachment; filename=\"q3.txt\"")
            ex.sendResponseHeaders(200, body.size.toLong())
            if (ex.requestMethod != "HEAD") ex.responseBody.write(body)
            ex.close()
        }
        server.start()
        browserController = Robolectric.buildActivity(NewBrowserActivity::class.java,
            Intent(app, NewBrowserActivity::class.java).setData(Uri.parse("https://example.org/"))).setup()
        // Robolectric hands the browser's receivers its unthemed base context; a device hands them the activity.
        browser.baseContext.setTheme(R.style.AppTheme)
        idle()
    }

    @After
    fun stop() = server.stop(0)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun await(until: () -> Boolean) {
        for (i in 0 until 200) { idle(); if (until()) return; Thread.sleep(50) }
    }

    /** The page offers a file (a path on the local site, or a data: link) and the choice at position is picked; returns its URL. */
    private fun offer(path: String, choice: Int): String {
        val url = if (path.startsWith("data:")) path else "http://127.0.0.1:${server.address.port}$path"
        val listener = shadowOf(browser.currentWebView as BrowserWebView).downloadListener
        assertTrue(listener is DownloadStarter)
        listener.onDownloadStart(url, "agent", "", "", -1)
        ShadowDialog.getLatestDialog().findViewById<GridView>(R.id.options_list)!!.performItemClick(null, choice, choice.toLong())
        return url
    }

    /** The page offers a file: the first choice opens the dialog, OK starts the service, which then runs. */
    private fun downloadFromPage(path: String): DownloadDialogFactory {
        offer(path, 0)
        idle()
        val dialog = browser.supportFragmentManager.findFragmentByTag("Download Dialog") as DownloadDialogFactory
        await { dialog.metadata != null }
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The browser's bind to the service is listed too: the dialog's start is the last.
        val started = shadowOf(app).allStartedServices.last()
        assertEquals(DownloadService.ACTION_START, started.action)
        service = Robolectric.buildService(DownloadService::class.java, started).create().startCommand(0, 1).get()
        return dialog
    }

    private fun openList(): ToolbarContainerBinding {
        browser.openDownloads()
        // The list covers the browser, which stops as on a device (and lets go of its bind to the service).
        browserController.pause().stop()
        val screen = Robolectric.buildActivity(DownloadFragment::class.java, shadowOf(browser).nextStartedActivity).setup().get()
        val list = screen.getViewBinding() as ToolbarContainerBinding
        await { list.recyclerView.childCount > 0 }
        return list
    }

    private fun row(list: ToolbarContainerBinding) = DownloadItemBinding.bind(list.recyclerView.getChildAt(0))

    private val saved get() = File(folder, "report.txt")

    @Test
    fun theDialogsDownloadWritesTheFileAndOffersTheList() {
        downloadFromPage("/report.txt")
        val shown = ShadowDialog.getShownDialogs().size
        // The completion broadcast makes the browser show "Download complete".
        await { ShadowDialog.getShownDialogs().size > shown }
        assertEquals("quarterly report", saved.readText())
        val done = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Download complete", done.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(DownloadFragment::class.java.name, shadowOf(browser).nextStartedActivity.component!!.className)
    }

    @Test
    fun theListShowsTheFinishedRowAndItsButtonOpensTheFile() {
        downloadFromPage("/report.txt")
        await { saved.exists() && saved.length() == 16L }
        val list = openList()
        await { row(list).status.text.toString() == "16 B" }
        assertEquals("report.txt", row(list).name.text.toString())
        assertEquals(View.GONE, row(list).llProgressLayout.visibility)
        row(list).actionButton.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("com.calvetec.browser.fileexplorer.provider", opened.data!!.authority)
    }

    /** Picks an entry of the first row's options menu. */
    private fun rowMenu(list: ToolbarContainerBinding, id: Int) {
        row(list).optionsButton.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(id))
    }

    @Test
    fun deleteFileFromTheRowsMenuRemovesTheFileAndTheRow() {
        downloadFromPage("/report.txt")
        await { saved.exists() && saved.length() == 16L }
        val list = openList()
        rowMenu(list, R.id.rename)
        await { list.emptyState.rootLayout.visibility == View.VISIBLE }
        assertFalse(saved.exists())
        assertEquals(View.GONE, list.recyclerView.visibility)
    }

    @Test
    fun stopFromTheRowsMenuStopsTheRunningDownloadWhoseLinkCanBeOpenedAgain() {
        downloadFromPage("/slow.bin")
        // Robolectric binds no service by itself: the list's bind reaches the running service.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DownloadService::class.java), service.onBind(null))
        val list = openList()
        assertEquals(View.VISIBLE, row(list).llProgressLayout.visibility)
        rowMenu(list, R.id.detail)
        // The service's transfer ends (it stops itself long before the 10 s the file takes) and the row says Stopped.
        await { shadowOf(service).isStoppedBySelf && row(list).status.text.toString() == app.getString(2131952172) }
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertEquals(app.getString(2131952172), row(list).status.text.toString())
        // A stopped row's button offers its link last; a tap on that entry opens it in the browser.
        row(list).actionButton.performClick()
        val options = ShadowPopupMenu.getLatestPopupMenu().menu
        val copyLink = options.getItem(options.size() - 1)
        copyLink.javaClass.getMethod("invoke").invoke(copyLink)
        assertEquals("http://127.0.0.1:${server.address.port}/slow.bin", shadowOf(browser.currentWebView).lastLoadedUrl)
    }

    @Test
    fun aFailedDownloadIsListedAsFailedAndItsButtonRemovesIt() {
        downloadFromPage("/broken.bin")
        val list = openList()
        await { row(list).status.text.toString() == app.getString(2131953513) }
        assertEquals("Failed", row(list).status.text.toString())
        row(list).actionButton.performClick()
        await { list.emptyState.rootLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, list.recyclerView.visibility)
    }

    @Test
    fun theDialogOffersTheNameFromTheHeadAnswerAndTheFileIsSavedUnderIt() {
        assertEquals("q3.txt", downloadFromPage("/get?id=7").filenameEditText.text.toString())
        await { File(folder, "q3.txt").length() == 16L }
        assertEquals("quarterly report", File(folder, "q3.txt").readText())
    }

    @Test
    fun removeFromListInTheRowsMenuKeepsTheFile() {
        downloadFromPage("/report.txt")
        await { saved.exists() && saved.length() == 16L }
        val list = openList()
        rowMenu(list, R.id.delete)
        await { list.emptyState.rootLayout.visibility == View.VISIBLE }
        assertEquals("quarterly report", saved.readText())
    }

    @Test
    fun aDataLinkIsDecodedIntoItsFileAndListed() {
        downloadFromPage("data:text/plain;base64,cXVhcnRlcmx5IHJlcG9ydA==")
        val list = openList()
        await { row(list).status.text.toString() == "16 B" }
        assertEquals("quarterly report", File(folder, row(list).name.text.toString()).readText())
    }

    /** Job 4: "Save as" asks for storage access only below Android 13; here the system queues the file at once. */
    @Test
    fun saveAsQueuesTheFileWithTheSystemWithoutAPermissionPrompt() {
        val url = offer("/report.txt", 2)
        val saveAs = ShadowDialog.getLatestDialog() as AlertDialog
        saveAs.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(ShadowDialog.getLatestDialog() === saveAs && !saveAs.isShowing)
        val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertEquals(1, manager.requestCount)
        val request = shadowOf(manager.getRequest(0))
        assertEquals(url, request.uri.toString())
        assertEquals("report.txt", request.destination.lastPathSegment)
    }

    /** "Save as" on a data: link writes its decoded bytes to Downloads, under the name its type gives. */
    @Test
    fun saveAsWritesADataLinksBytesToDownloads() {
        offer("data:text/plain;base64,cXVhcnRlcmx5IHJlcG9ydA==", 2)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "text.txt")
        assertEquals("quarterly report", saved.readText())
        assertEquals(0, shadowOf(app.getSystemService(DownloadManager::class.java)).requestCount)
    }
}
