/*
 * Robolectric tests that start the app's viewer screens, the WhatsApp screen and the file-watching
 * service with intents that carry the extras they read. Each test runs over small files written
 * into shadow external storage, then checks views, started intents, scheduled alarms and posted
 * notifications. Before each test, storage() grants all-files access on a new volume; after it,
 * AppConstant.MEDIA_PATH is deleted. This cleanup matters because AppConstant, FilterPreferences
 * and FileDatabase keep state from one test to the next. Results that arrive later are awaited
 * with waitFor, and png writes the image fixtures.
 */
package com.example.fileexplorer.activity

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.browser.model.TabRecord
import app.fileexplorer.FilterPreferences
import app.filebrowser.FileListFragment
import app.model.TrendsResponse
import com.example.fileexplorer.R
import com.example.fileexplorer.database.FileDatabase
import com.example.fileexplorer.pdfviewer.PDFViewActivity
import com.example.fileexplorer.service.FileObserverService
import constants.AppConstant
import java.io.File
import java.time.Duration
import pdf.PdfConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import util.TestDevice

/** The WhatsApp statuses screen and the viewers, started with the intents the app sends, on real files. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewersTest {
    /**
     * A getter rather than a stored value, so each read returns the external directory that
     * storage() set up for the current test.
     */
    private val root: File get() = Environment.getExternalStorageDirectory()

    /**
     * Runs before every test, so each activity built afterwards already finds an external volume
     * and MANAGE_EXTERNAL_STORAGE granted.
     */
    @Before
    fun grantAllFilesAccess() {
        TestDevice.storage()
    }

    @After
    fun removeWhatsappFolders() {
        // deleteRecursively returns false instead of throwing when the folder does not exist, so a
        // test that wrote nothing there does not fail here.
        File(AppConstant.MEDIA_PATH).deleteRecursively() // AppConstant keeps the first test's storage paths
    }

    /**
     * Makes any missing parent folders, then writes a 4x4 PNG. PNG is lossless, so the quality
     * argument of 100 has no effect. The bytes are PNG even when the name ends in .jpg, as with
     * the status files. The same file is returned so that calls can be nested in paths and
     * intents.
     */
    private fun png(file: File): File {
        file.parentFile!!.mkdirs()
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * Checks the condition first, so a condition that is already true returns without waiting.
     * Otherwise it polls up to 60 times, each round sleeping 50 ms of real time for other threads
     * and advancing the paused main looper by 50 ms, for at most about 3 s. On timeout it returns
     * silently and leaves the failure to the next assertion.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 60) { if (done()) return; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    @Test
    fun textReaderShowsTheFileText() {
        val file = File(root, "a.txt").apply { writeText("hello\nworld") }
        val reader = Robolectric.buildActivity(TextReaderActivity::class.java, Intent().putExtra("txtPath", file.path)).setup().get()
        // The file has no final newline, yet the expected text ends with one: the reader's output
        // is checked as one newline after each of the two lines.
        assertEquals("hello\nworld\n", reader.findViewById<AppCompatTextView>(R.id.tv_txt_body).text.toString())
    }

    @Test
    fun imagePagerShowsTheImagesFromThePosition() {
        // The intent carries only the start position; the images reach the pager through this
        // static list, each TabRecord's url holding a file path.
        AppConstant.images = ArrayList(listOf("p1.png", "p2.png").map { name -> TabRecord().apply { url = png(File(root, name)).path } })
        val pager = Robolectric.buildActivity(ImagePagerActivity::class.java, Intent().putExtra("pos", 1)).setup().get()
        // Without a window, the list makes no child views until it is measured and laid out, here
        // in a 1000x2000 area; getChildAt(0) would otherwise be null.
        val list = pager.findViewById<RecyclerView>(R.id.recyclerView).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        assertEquals(2, list.adapter!!.itemCount)
        // The first child on screen is adapter position 1, the second image, which matches "pos" =
        // 1 in the intent.
        assertEquals(1, list.getChildAdapterPosition(list.getChildAt(0)))
        pager.findViewById<View>(R.id.saveButton).performClick()
        assertTrue(pager.isFinishing)
    }

    @Test
    fun whatsappStatusesTabListsTheStatusFiles() {
        val statuses = File(AppConstant.WHATSAPP_BASE_PATH + ".Statuses")
        // s2.mp4 is 10 zero bytes rather than a playable video; the listing is checked only by
        // file name.
        png(File(statuses, "s1.jpg")); File(statuses, "s2.mp4").writeBytes(ByteArray(10))
        val screen = Robolectric.buildActivity(WhatsappActivity::class.java, Intent()).setup().get()
        val tab = screen.pagerAdapter!!.createFragment(0) as FileListFragment
        // The list fills in later, so this waits for at least one item; `?: 0` covers the time
        // before the adapter exists.
        waitFor { (tab.adapter?.mediaList?.size ?: 0) > 0 }
        // The names are sorted because the test does not fix the order the tab lists files in.
        assertEquals(listOf("s1.jpg", "s2.mp4"), tab.getItems().map { File(it.path).name }.sorted())
    }

    private val pdf = "%PDF-1.4" // only the name is read: Robolectric cannot run PdfRenderer

    /**
     * Lays out the fragment's list so that its rows exist as child views; the tests call it again
     * after clicks before reading rows.
     */
    private fun rows(tab: FileListFragment) = tab.fragmentStatusBinding.recyclerView.apply { measure(0, 0); layout(0, 0, 1000, 2000) }

    /**
     * Fetches the shadow NotificationManager again on every call, so each read sees the
     * notifications posted so far.
     */
    private fun notifications() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))

    @Test
    fun whatsappShowsSevenTabsOpensAPdfAndSelectsStatuses() {
        val media = AppConstant.WHATSAPP_BASE_PATH
        png(File(media + ".Statuses/s1.jpg")); png(File(media + ".Statuses/s2.jpg"))
        File(media + "WhatsApp Documents/d.pdf").apply { parentFile!!.mkdirs() }.writeText(pdf)
        File(media + "WhatsApp Voice Notes/v.mp3").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(10))
        val screen = Robolectric.buildActivity(WhatsappActivity::class.java, Intent()).setup().get()
        val tabs = screen.activityWhatsappFeBinding.tabLayout
        // The tab titles must match folderNames one for one and in order. The indices used below
        // (3 documents, 0 statuses, 6 voice notes) depend on that order.
        assertEquals(screen.folderNames.toList(), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        val docs = screen.pagerAdapter!!.createFragment(3) as FileListFragment
        waitFor { docs.adapter != null }
        rows(docs).getChildAt(0).performClick()
        // Pops the latest activity start that the shadow recorded; the PdfConfig extra shows that
        // a PDF row opens the PDF viewer with its full path.
        val open = shadowOf(screen).nextStartedActivity
        assertEquals(media + "WhatsApp Documents/d.pdf", (open.getSerializableExtra("PDFConfig") as PdfConfig).path)
        val statuses = screen.pagerAdapter!!.createFragment(0) as FileListFragment
        waitFor { statuses.adapter != null }
        // A long click on the first status starts selection mode, and a plain click on the second
        // then adds it, so the header shows "2 selected".
        rows(statuses).getChildAt(0).performLongClick()
        rows(statuses).getChildAt(1).performClick()
        rows(statuses)
        assertEquals(View.VISIBLE, screen.activityWhatsappFeBinding.closeSelectOption.visibility)
        assertEquals("2 selected", screen.activityWhatsappFeBinding.selectedListSize.text.toString())
        tabs.getTabAt(6)!!.select()
        val voice = screen.pagerAdapter!!.createFragment(6) as FileListFragment
        waitFor { voice.adapter != null }
        // Only the file from "WhatsApp Voice Notes" is listed, so the voice tab does not pick up
        // the status images or the document.
        assertEquals(listOf("v.mp3"), voice.getItems().map { it.name })
    }

    @Test
    fun whatsappCloseLeavesSelectionAndKeepsTheScreenOpen() {
        png(File(AppConstant.WHATSAPP_BASE_PATH + ".Statuses/s1.jpg"))
        val screen = Robolectric.buildActivity(WhatsappActivity::class.java, Intent()).setup().get()
        val statuses = screen.pagerAdapter!!.createFragment(0) as FileListFragment
        waitFor { statuses.adapter != null }
        rows(statuses).getChildAt(0).performLongClick()
        with(screen.activityWhatsappFeBinding) {
            // In selection mode, the close control ends selection rather than acting as back: the
            // activity stays open, and the back arrow returns in place of the close control.
            closeSelectOption.performClick()
            assertEquals(false, screen.isFinishing)
            assertEquals(View.VISIBLE, imBackArrow.visibility)
            assertEquals(View.GONE, closeSelectOption.visibility)
        }
    }

    @Test
    fun statusAlarmIsScheduledAndAnnouncesOnlyNewStatuses() {
        FilterPreferences.getInstance()!!.prefs = null // the stored counts belong to this test's storage
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()) // DateUtils.isToday reads Robolectric's clock
        // Two images in the watched folder produce the "2 new files available!" text checked
        // below.
        png(File(AppConstant.TARGET_IMAGE_PATH, "s1.jpg")); png(File(AppConstant.TARGET_IMAGE_PATH, "s2.jpg"))
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(WhatsappActivity::class.java, Intent()).setup()
        // Building the screen is enough to schedule the alarm; the assertion fails on `!!` if no
        // alarm is pending.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        // Sending the alarm's PendingIntent and then idling the main looper runs its receiver,
        // which posts the notification.
        alarm.operation!!.send(); shadowOf(Looper.getMainLooper()).idle()
        val note = notifications().allNotifications.single()
        assertEquals("2 new files available!", note.extras.getString(Notification.EXTRA_TEXT))
        // The notification's tap intent must carry FLAG_IMMUTABLE and lead back to
        // WhatsappActivity.
        assertTrue(shadowOf(note.contentIntent).flags and PendingIntent.FLAG_IMMUTABLE != 0)
        assertEquals(WhatsappActivity::class.java.name, shadowOf(note.contentIntent).savedIntent.component!!.className)
        // A second run with no new files leaves exactly one notification.
        alarm.operation!!.send(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, notifications().allNotifications.size)
        // Cleared again so that the next test does not read counts from this one.
        FilterPreferences.getInstance()!!.prefs = null
    }

    @Test
    fun pdfViewersShowAMessageForAMissingFileAndGoBack() {
        // The file is never created, so the viewer's missing-file path is taken.
        val config = PdfConfig(File(root, "gone.pdf").path, 1)
        val viewer = Robolectric.buildActivity(PDFViewActivity::class.java, Intent().putExtra("PDFConfig", config)).setup().get()
        assertEquals("gone.pdf", viewer.findViewById<TextView>(R.id.pdfTitle).text.toString())
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.pdfError).visibility)
        // A second viewer class, built with an empty intent; its back arrow only has to finish the
        // activity.
        val layout = Robolectric.buildActivity(PdfViewActivity::class.java, Intent()).setup().get()
        layout.findViewById<View>(R.id.img_back_arrow_imageview).performClick()
        assertTrue(layout.isFinishing)
    }

    @Test
    fun imageEditorAddsColouredTextAndSavesTheImage() {
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath()) // Download inside external storage, as on a device
        val editor = Robolectric.buildActivity(ImageEditActivity::class.java, Intent().putExtra("imagePath", png(File(root, "pic.png")).path)).setup().get()
        // This click opens the text dialog, which is then found by the "TextEditorDialog" tag once
        // idle() has run the pending fragment transaction.
        editor.findViewById<View>(R.id.emojiButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (editor.supportFragmentManager.findFragmentByTag("TextEditorDialog") as DialogFragment).requireView()
        dialog.findViewById<EditText>(R.id.add_text_edit_text).setText("Hi")
        // Colour swatches are found by their content description; single() fails unless exactly
        // one swatch is described as "#FF0000".
        val red = ArrayList<View>().apply { dialog.findViewsWithText(this, "#FF0000", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        red.single().performClick()
        dialog.findViewById<View>(R.id.add_text_done_tv).performClick()
        // The added text is looked for inside photoEditor only, and single() requires exactly one
        // view showing "Hi".
        val added = ArrayList<View>().apply { editor.photoEditor!!.findViewsWithText(this, "Hi", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(Color.RED, (added.single() as TextView).currentTextColor)
        editor.findViewById<View>(R.id.cropButton).performClick()
        // The sticker button becoming visible again is taken as the sign that saving has finished.
        waitFor { editor.stickerButton!!.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, editor.stickerButton!!.visibility)
        val saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles()!!
        // The root, and with it Downloads, is new for each test, so exactly two non-empty IMG_-
        // files are expected after the text and crop steps.
        assertEquals(2, saved.count { it.name.startsWith("IMG_-") && it.length() > 0 })
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // decodes real bytes
    fun anImageThatCannotBeReEncodedIsKeptAndTheUserIsTold() {
        val editor = Robolectric.buildActivity(ImageEditActivity::class.java, Intent().putExtra("imagePath", png(File(root, "pic.png")).path)).setup().get()
        // A file at a save path whose content is not an image, used to check that it is left as it
        // is.
        val saved = File(root, "Download/IMG_-1.jpg").apply { parentFile!!.mkdirs(); writeText("not an image") }
        // The callback is driven directly with that path; the editor's own save is not used.
        app.callbacks.ImageSaveCallback(saved, editor).onSuccess(saved.path)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("not an image", saved.readText())
        // Exactly one view in the window must show the failure message.
        val told = ArrayList<View>().apply { editor.window.decorView.findViewsWithText(this, "Image could not be saved", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, told.size)
    }

    @Test
    fun trendNotificationOpensItsPageWithAProgressBar() {
        val service = Robolectric.buildService(FileObserverService::class.java).create()
        // One trend is enough to post a single notification; its content intent is then used to
        // open the page, as a tap on it would.
        service.get().updateTrends(listOf(TrendsResponse().apply { text = "T"; link = "https://example.com/t" }))
        val page = Robolectric.buildActivity(TrendsDetailsActivity::class.java,
            shadowOf(notifications().allNotifications.single().contentIntent).savedIntent).setup().get()
        val web = page.findViewById<WebView>(R.id.webView)
        assertEquals("https://example.com/t", shadowOf(web).lastLoadedUrl)
        // The progress bar follows the page client: it is shown when the page starts loading and
        // hidden again when it finishes.
        shadowOf(web).webViewClient.onPageStarted(web, "https://example.com/t", null)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.progressBar).visibility)
        shadowOf(web).webViewClient.onPageFinished(web, "https://example.com/t")
        assertEquals(View.GONE, page.findViewById<View>(R.id.progressBar).visibility)
        service.destroy()
    }

    @Test
    fun fileMadeInAWatchedDownloadsSubfolderIsListedAndOpens() {
        val sub = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Sub").apply { mkdirs() }
        // The file manager hub, opened with storage access, starts the watcher.
        val hub = Robolectric.buildActivity(MoreActivity::class.java, Intent()).setup().get()
        // Opening the hub must start FileObserverService; this pops that start so the same intent
        // can be used to create the service.
        val started = shadowOf(hub).nextStartedService
        assertEquals(FileObserverService::class.java.name, started.component!!.className)
        // Only create() is run, not onStartCommand; the file below is written after this, so
        // watching has to be active from creation.
        val service = Robolectric.buildService(FileObserverService::class.java, started).create()
        File(sub, "r.pdf").writeText(pdf)
        waitFor { notifications().allNotifications.isNotEmpty() }
        val screen = Robolectric.buildActivity(ObservedFilesActivity::class.java,
            shadowOf(notifications().allNotifications.single().contentIntent).savedIntent).setup().get()
        val path = File(sub, "r.pdf").path
        // The list fills in later, so this waits for an entry whose key is the new file's path.
        waitFor { screen.fileAdapter?.fileList?.any { it.key == path } == true }
        val list = screen.recyclerView!!.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        // The row is found by that entry's adapter position, not by screen order, because other
        // entries may come before it.
        list.findViewHolderForAdapterPosition(screen.fileAdapter!!.fileList.indexOfFirst { it.key == path })!!.itemView.performClick()
        assertEquals(path, (shadowOf(screen).nextStartedActivity.getSerializableExtra("PDFConfig") as PdfConfig).path)
        service.destroy()
        FileDatabase.provider.fileDao(screen).fileDao().delete(path) // the store is process-wide
    }
}
