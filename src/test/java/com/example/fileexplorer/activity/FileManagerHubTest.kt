/*
 * Exercises the file manager's activities and its file-observer service under Robolectric on real
 * files in the emulated external storage: browsing, opening, renaming, sharing, sorting,
 * searching, hiding and deleting. @Before prepares storage, writes Docs/a.txt and resets the
 * shared sort preference, so every test starts from the same folder and the name order. The row
 * helpers force a measure and layout on a RecyclerView so its rows exist, then pick one by the
 * name it shows. Menus and dialogs are driven through Robolectric's record of the latest popup
 * menu and dialog. MediaDb serves the media authority from an in-memory SQLite table, so the
 * delete tests can count the rows that remain.
 */
package com.example.fileexplorer.activity

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.os.FileObserver
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.browser.model.BaseRecord
import app.browser.model.BookmarkRecord
import app.browser.model.HistoryRecord
import app.browser.model.NoteRecord
import app.browser.model.TabRecord
import app.fileexplorer.FilterPreferences
import app.fileexplorer.Utils
import com.example.fileexplorer.R
import com.example.fileexplorer.pdfviewer.PDFViewActivity
import com.example.fileexplorer.service.FileObserverService
import constants.AppConstant
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import utils.MimeTypeHelper
import util.TestDevice

/** The file manager's storage screens, started as the tools page starts them, on files made in storage. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileManagerHubTest {
    /**
     * A getter, so each use reads the storage directory Robolectric reports at that moment rather
     * than one captured at construction.
     */
    private val root: File get() = Environment.getExternalStorageDirectory()

    @Before
    fun grantAllFilesAccess() {
        // Storage is prepared through TestDevice before any file is written under root.
        TestDevice.storage()
        File(root, "Docs").mkdirs()
        // Five bytes: the details test expects "5 B", and the size sort ranks this file between
        // the 1-byte and 100-byte ones.
        File(root, "Docs/a.txt").writeText("hello")
        // The sort key lives in a singleton's preferences that outlive the test: back to the default (by name).
        FilterPreferences.getInstance()!!.apply { init(RuntimeEnvironment.getApplication()); setFilterValue(null) }
    }

    /**
     * Built with an empty intent, so no extras steer the screen; it opens at the storage root, as
     * the browse test checks.
     */
    private fun openStorage() = Robolectric.buildActivity(InternalStorageActivity::class.java, Intent()).setup().get()

    private fun rows(activity: InternalStorageActivity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.itemList)
        // Robolectric runs no drawing pass, so without this explicit measure and layout the list
        // has no child rows to search. The 2000 px height bounds how many rows exist.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return list
    }

    private fun row(activity: InternalStorageActivity, name: String): View {
        val list = rows(activity)
        // first throws when no laid-out row shows the name, so a missing row fails the test at
        // once.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.file_name).text == name }
    }

    @Test
    fun browsesIntoAFolderAndBackUp() {
        val activity = openStorage()
        assertEquals("Internal Storage", activity.internalStorageBinding!!.titleText.text.toString())
        row(activity, "Docs").performClick()
        assertEquals("Docs", activity.internalStorageBinding!!.titleText.text.toString())
        assertEquals(File(root, "Docs").path, activity.internalStorageBinding!!.hint.text.toString())
        assertEquals(listOf("a.txt"), activity.fileList.map { it.filename })
        // Back goes up one level, from Docs to the root.
        activity.onBackPressed()
        assertEquals(root, activity.currentDirectory)
    }

    @Test
    fun opensAFileInAViewerApp() {
        val activity = openStorage()
        row(activity, "Docs").performClick()
        row(activity, "a.txt").performClick()
        val started = shadowOf(activity).nextStartedActivity
        // A file row hands the file to another app with ACTION_VIEW and its MIME type, text/plain
        // for a.txt.
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("text/plain", started.type)
    }

    @Test
    fun deletesTheLongPressedFile() {
        val activity = openStorage()
        row(activity, "Docs").performClick()
        // The long press selects the row, and the delete button removes the selection from disk
        // and from fileList.
        row(activity, "a.txt").performLongClick()
        activity.findViewById<View>(R.id.deleteButton).performClick()
        assertFalse(File(root, "Docs/a.txt").exists())
        assertEquals(emptyList<String>(), activity.fileList.map { it.filename })
    }


    /**
     * Opens the row's overflow menu and fires the item through the latest popup menu, as a tap on
     * that item would.
     */
    private fun rowMenu(activity: InternalStorageActivity, name: String, item: Int) {
        row(activity, name).findViewById<View>(R.id.file_menu).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)
    }

    @Test
    fun renamesAFileFromItsRowMenu() {
        val activity = openStorage()
        row(activity, "Docs").performClick()
        rowMenu(activity, "a.txt", R.id.popup_rename)
        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.findViewById<EditText>(R.id.renameEditText)
        name.setText("")
        // The OK button follows the text: disabled for an empty name, enabled once a name is
        // typed.
        assertFalse(dialog.findViewById<View>(R.id.okBtn).isEnabled)
        name.setText("b")
        assertTrue(dialog.findViewById<View>(R.id.okBtn).isEnabled)
        dialog.findViewById<View>(R.id.okBtn).performClick()
        // Only the base name is typed: "b" renames a.txt to b.txt and keeps the extension.
        assertTrue(File(root, "Docs/b.txt").exists())
        assertEquals(listOf("b.txt"), activity.fileList.map { it.filename })
    }

    @Test
    fun renamesAFileWithoutAnExtensionToExactlyTheTypedName() {
        File(root, "Docs/README").writeText("x")
        val activity = openStorage()
        row(activity, "Docs").performClick()
        rowMenu(activity, "README", R.id.popup_rename)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.renameEditText).setText("NOTES")
        dialog.findViewById<View>(R.id.okBtn).performClick()
        // With no extension there is nothing to keep, so README becomes exactly NOTES. The plain
        // string sort puts "NOTES" first because 'N' (78) comes before 'a' (97).
        assertEquals(listOf("NOTES", "a.txt"), File(root, "Docs").list()!!.sorted())
    }

    @Test
    fun sharesAFileThroughTheFileProvider() {
        val activity = openStorage()
        row(activity, "Docs").performClick()
        rowMenu(activity, "a.txt", R.id.popup_share)
        val chooser = shadowOf(activity).nextStartedActivity
        // The started intent is a chooser that wraps the real send intent in EXTRA_INTENT. Its
        // single stream URI must carry the FileProvider authority.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        val uri = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.single()
        assertEquals("com.calvetec.browser.fileexplorer.provider", uri.authority)
    }

    @Test
    fun searchFindsFilesByNameUnderTheFolder() {
        File(root, "Docs/Notes.md").writeText("x")
        val activity = openStorage()
        val binding = activity.internalStorageBinding!!
        binding.searchIcon.performClick()
        // Search runs from the root and matches names below it regardless of case: "NOTE" finds
        // Docs/Notes.md but neither a.txt nor the Docs folder.
        binding.searchInput.setText("NOTE")
        assertEquals(listOf("Notes.md"), activity.fileList.map { it.filename })
        // The arrow closes the search and brings back the root listing.
        binding.arrow.performClick()
        assertTrue(activity.fileList.any { it.filename == "Docs" })
    }

    @Test
    fun sortMenuReordersTheFolderBySize() {
        File(root, "Docs/m.png").writeText("x")
        File(root, "Docs/z.bin").writeBytes(ByteArray(100))
        val activity = openStorage()
        row(activity, "Docs").performClick()
        // The default order is by name, as reset in @Before.
        assertEquals(listOf("a.txt", "m.png", "z.bin"), activity.fileList.map { it.filename })
        // Opens the sort menu from the toolbar icon, runs one item and returns the names in their
        // new order.
        fun sortBy(item: Int): List<String?> {
            activity.internalStorageBinding!!.menuIcon.performClick()
            ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)
            return activity.fileList.map { it.filename }
        }
        // By size: m.png holds 1 byte, a.txt 5 and z.bin 100.
        assertEquals(listOf("m.png", "a.txt", "z.bin"), sortBy(R.id.id_7f0a0225))
        // By type is by MIME type: application/octet-stream, image/png, text/plain.
        assertEquals(listOf("z.bin", "m.png", "a.txt"), sortBy(R.id.id_7f0a0226))
        assertEquals(listOf("a.txt", "m.png", "z.bin"), sortBy(R.id.id_7f0a0224))
    }

    @Test
    fun hubTilesOpenTheirScreensWithTheirExtras() {
        val hub = Robolectric.buildActivity(MoreActivity::class.java, Intent()).setup().get()
        val grid = hub.findViewById<RecyclerView>(R.id.categoryRecyclerView)
        grid.measure(0, 0); grid.layout(0, 0, 1000, 2000)
        // Clicks each of the eight tiles in turn and takes the intent it started.
        // nextStartedActivity removes the intent it returns, so each entry belongs to its own
        // click.
        val started = (0 until 8).map { grid.getChildAt(it).performClick(); shadowOf(hub).nextStartedActivity }
        // The package and the "Activity" suffix are cut from each name, so a name ending in
        // ".StorageActivity" becomes "Storage".
        assertEquals(listOf("Storage", "Whatsapp", "Media", "AudioPick", "Media", "NormalFilePick", "NormalFilePick", "Storage"),
            started.map { it.component!!.shortClassName.substringAfterLast('.').removeSuffix("Activity") })
        // The tiles differ by their extras: the first asks for downloads, the third sets type 1
        // and the seventh passes "zip".
        assertTrue(started[0].getBooleanExtra("downloads", false))
        assertEquals(1, started[2].getIntExtra("type", 0))
        assertEquals("zip", started[6].getStringExtra("zip"))
        // The eighth tile's intent is replayed into a real StorageActivity, which lists Docs as an
        // entry with a count of 0.
        val storage = Robolectric.buildActivity(StorageActivity::class.java, started[7]).setup().get()
        assertTrue(storage.adapter!!.fileList.any { it.subtitle == "Docs" && it.count == 0 })
    }

    private fun storageRow(storage: StorageActivity, name: String): View {
        val list = storage.findViewById<RecyclerView>(R.id.filesRecyclerView)
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        // Finds the holder by adapter position, taken as the index of the first entry whose
        // subtitle matches. With no match the index is -1, no holder comes back and !! fails. The
        // 4000 px height keeps more rows bound.
        return list.findViewHolderForAdapterPosition(storage.adapter!!.fileList.indexOfFirst { it.subtitle == name })!!.itemView
    }

    @Test
    fun storageScreenOpensFilesByType() {
        // Five 10-byte files, one for each kind of content the screen opens differently.
        listOf("pic.png", "v.mp4", "s.mp3", "d.pdf", "x.apk").forEach { File(root, "Docs/$it").writeBytes(ByteArray(10)) }
        val storage = Robolectric.buildActivity(StorageActivity::class.java, Intent()).setup().get()
        fun tap(name: String): Intent { storageRow(storage, name).performClick(); return shadowOf(storage).nextStartedActivity }
        storageRow(storage, "Docs").performClick()
        // Images, text, video and audio each open with the path under their own extra key.
        assertEquals(File(root, "Docs/pic.png").path, tap("pic.png").getStringExtra("imagePath"))
        assertEquals(File(root, "Docs/a.txt").path, tap("a.txt").getStringExtra("txtPath"))
        assertEquals(File(root, "Docs/v.mp4").path, tap("v.mp4").getStringExtra("videoPath"))
        assertEquals(File(root, "Docs/s.mp3").path, tap("s.mp3").getStringExtra("audioPath"))
        // A PDF opens in the app's own PDFViewActivity.
        assertEquals(PDFViewActivity::class.java.name, tap("d.pdf").component!!.className)
        val apk = tap("x.apk") // any other document goes to a viewer app through the FileProvider
        assertEquals(Intent.ACTION_VIEW, apk.action)
        assertEquals("application/vnd.android.package-archive", apk.type)
    }

    @Test
    fun storageRowIgnoresATapAndALongPressBeforeTheListIsLaidOutAgain() {
        val storage = Robolectric.buildActivity(StorageActivity::class.java, Intent()).setup().get()
        storageRow(storage, "Docs").performClick()
        val a = storageRow(storage, "a.txt")
        val strip = storage.findViewById<RecyclerView>(R.id.categoryRecycler).apply { measure(0, 0); layout(0, 0, 2000, 200) }
        strip.getChildAt(0).performClick() // "All" hands the list over again; its rows wait for the next layout
        // a still holds the view bound before "All" handed the list over. Its tap and long press
        // must start nothing and must not turn on selection mode.
        a.performClick()
        a.performLongClick()
        assertNull(shadowOf(storage).nextStartedActivity)
        assertFalse(storage.selectionMode)
    }

    @Test
    fun storageScreenHidesTheSelectedFile() {
        val storage = Robolectric.buildActivity(StorageActivity::class.java, Intent()).setup().get()
        storageRow(storage, "Docs").performClick()
        storageRow(storage, "a.txt").performLongClick()
        storageRow(storage, "a.txt") // the rows rebind and hand the selection to the bottom bar
        // The selected file moves into .hidden at the storage root and drops out of the list.
        storage.findViewById<View>(R.id.btnMoveToHideFolder).performClick()
        assertTrue(File(root, ".hidden/a.txt").exists())
        assertTrue(storage.adapter!!.fileList.none { it.subtitle == "a.txt" })
    }

    @Test
    fun storageScreenOpensAFileAfterHidingAnother() {
        File(root, "Docs/b.txt").writeText("b")
        val storage = Robolectric.buildActivity(StorageActivity::class.java, Intent()).setup().get()
        storageRow(storage, "Docs").performClick()
        storageRow(storage, "a.txt").performLongClick()
        storageRow(storage, "a.txt") // the rows rebind and hand the selection to the bottom bar
        storage.findViewById<View>(R.id.btnMoveToHideFolder).performClick()
        // After the list loses a.txt, a tap on b.txt must open b.txt itself.
        storageRow(storage, "b.txt").performClick()
        assertEquals(File(root, "Docs/b.txt").path, shadowOf(storage).nextStartedActivity?.getStringExtra("txtPath"))
    }

    @Test
    fun detailsShowTheFileSizeAndPath() {
        val activity = openStorage()
        row(activity, "Docs").performClick()
        rowMenu(activity, "a.txt", R.id.popup_details)
        val dialog = ShadowDialog.getLatestDialog()
        // "5 B" is the five bytes of "hello"; the contents row stays hidden for a file.
        assertEquals("5 B", dialog.findViewById<TextView>(R.id.size).text.toString())
        assertEquals(File(root, "Docs/a.txt").path, dialog.findViewById<TextView>(R.id.path).text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.contains).visibility)
    }

    @Test
    fun hubAsksForAllFilesAccessAndBuildsOnceGranted() {
        val app = RuntimeEnvironment.getApplication()
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // MODE_ERRORED on the manage-external-storage app-op denies all-files access, so the hub
        // first opens the settings page for this package.
        appOps.setMode("android:manage_external_storage", app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ERRORED)
        val controller = Robolectric.buildActivity(MoreActivity::class.java, Intent()).setup()
        val ask = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, ask.action)
        assertEquals("package:" + app.packageName, ask.dataString)
        appOps.setMode("android:manage_external_storage", app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        // With the mode now allowed, even a cancelled result makes the hub finish and start a
        // fresh copy of itself, which then builds its eight tiles.
        shadowOf(controller.get()).receiveResult(ask, Activity.RESULT_CANCELED, null)
        val again = shadowOf(controller.get()).nextStartedActivity
        assertTrue(controller.get().isFinishing)
        val hub = Robolectric.buildActivity(MoreActivity::class.java, again).setup().get()
        assertEquals(8, hub.findViewById<RecyclerView>(R.id.categoryRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun newDownloadIsAnnouncedAndListedInObservedFiles() {
        val app = RuntimeEnvironment.getApplication()
        val download = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "n.txt")
        download.parentFile!!.mkdirs(); download.writeText("new")
        val service = Robolectric.buildService(FileObserverService::class.java).create().get()
        // onFileEvent is called directly, so no real FileObserver has to fire.
        service.onFileEvent(FileObserver.CREATE, download)
        // The tap intent is taken from the PendingIntent of the single notification and replayed
        // into ObservedFilesActivity.
        val tap = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent).savedIntent
        val screen = Robolectric.buildActivity(ObservedFilesActivity::class.java, tap).setup().get()
        // The list fills off the main thread, so the test polls up to 50 times, sleeping 50 ms and
        // running the main looper each time: about 2.5 seconds in all.
        for (i in 0 until 50) { if ((screen.fileAdapter?.fileList?.size ?: 0) > 0) break; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(listOf(download.path), screen.fileAdapter!!.fileList.map { it.key })
        // Tapping the row opens the text file by its path, under the same key the storage screen
        // uses for text files.
        screen.recyclerView!!.apply { measure(0, 0); layout(0, 0, 1000, 2000) }.getChildAt(0).performClick()
        assertEquals(download.path, shadowOf(screen).nextStartedActivity.getStringExtra("txtPath"))
    }

    @Test
    fun downloadsTileBrowsesDownloadsAndBackStopsAtItsRoot() {
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        File(downloads, "Sub").mkdirs(); File(downloads, "Sub/f.txt").writeText("f")
        // downloads=true roots the screen at the public Downloads directory instead of the storage
        // root.
        val storage = Robolectric.buildActivity(StorageActivity::class.java, Intent().putExtra("downloads", true)).setup().get()
        assertEquals(listOf("Sub"), storage.adapter!!.fileList.map { it.subtitle })
        storageRow(storage, "Sub").performClick()
        assertEquals(listOf("f.txt"), storage.adapter!!.fileList.map { it.subtitle })
        // Back goes up one level while below the root; at the root it finishes the activity.
        storage.onBackPressed()
        assertEquals(listOf("Sub"), storage.adapter!!.fileList.map { it.subtitle })
        assertFalse(storage.isFinishing)
        storage.onBackPressed()
        assertTrue(storage.isFinishing)
    }

    @Test
    fun hubRowsOpenTheScreensTheirLabelsName() {
        val hub = Robolectric.buildActivity(MoreActivity::class.java, Intent()).setup().get()
        // Rows labelled Music, Documents, Images, Videos, WhatsApp.
        val started = listOf(R.id.layoutWhatsappStatus, R.id.layoutPrivacy, R.id.layoutHelpUs, R.id.layoutRateUs, R.id.layoutShareApp)
            .map { hub.findViewById<View>(it).performClick(); shadowOf(hub).nextStartedActivity }
        assertEquals(listOf("AudioPick", "NormalFilePick", "Media", "Media", "Whatsapp"),
            started.map { it.component!!.shortClassName.substringAfterLast('.').removeSuffix("Activity") })
        // The two Media rows differ only by their extra: images start without type, videos with
        // type 1.
        assertFalse(started[2].hasExtra("type"))
        assertEquals(1, started[3].getIntExtra("type", 0))
    }

    @Test
    fun storageListsFoldersFirstThenNewestFilesAndTheStripFiltersByType() {
        File(root, "Docs/Sub").mkdirs()
        // Timestamps in milliseconds: Sub 1,000,000, a.txt 2,000,000 and pic.png 3,000,000.
        // Folders come first, then files newest first, giving Sub, pic.png, a.txt.
        File(root, "Docs/Sub").setLastModified(1_000_000L)
        File(root, "Docs/a.txt").setLastModified(2_000_000L)
        File(root, "Docs/pic.png").apply { writeBytes(ByteArray(10)); setLastModified(3_000_000L) }
        val storage = Robolectric.buildActivity(StorageActivity::class.java, Intent()).setup().get()
        storageRow(storage, "Docs").performClick()
        assertEquals(listOf("Sub", "pic.png", "a.txt"), storage.adapter!!.fileList.map { it.subtitle })
        val strip = storage.findViewById<RecyclerView>(R.id.categoryRecycler).apply { measure(0, 0); layout(0, 0, 2000, 200) }
        val chips = (0 until strip.childCount).map { strip.getChildAt(it) }
        assertEquals(listOf("All", "Directory", "Images", "Files"), chips.map { it.findViewById<TextView>(R.id.category_label).text.toString() })
        // Chip 2, Images, leaves only pic.png; chip 0, All, brings back all three entries.
        chips[2].performClick()
        assertEquals(listOf("pic.png"), storage.adapter!!.fileList.map { it.subtitle })
        chips[0].performClick()
        assertEquals(3, storage.adapter!!.fileList.size)
    }

    /** A MediaStore stand-in on a real SQLite table: a selection's placeholders must match its arguments, as on a device. */
    class MediaDb : ContentProvider() {
        /**
         * create(null) makes an in-memory database; its one table holds file paths in the _data
         * column.
         */
        val db: SQLiteDatabase = SQLiteDatabase.create(null).apply { execSQL("CREATE TABLE files (_data TEXT, is_music INT, album_id INT)") }
        override fun onCreate() = true
        /**
         * The selection and its arguments go to SQLite unchanged, so a placeholder count that
         * differs from the argument count throws here as it would on a device.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = db.query("files", p, s, a, null, null, o)
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        /**
         * Returns the number of rows removed; the delete tests read the result back as the
         * remaining row count.
         */
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = db.delete("files", s, a)
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun storageScreenDeletesTheSelectedFilesThroughMediaStore() {
        File(root, "Docs/b.txt").writeText("b")
        File(root, "Docs/c.mp3").writeBytes(ByteArray(3))
        // Registered under the authority "media", the one MediaStore URIs use, so the screen's
        // MediaStore calls reach this table.
        val media = Robolectric.setupContentProvider(MediaDb::class.java, "media")
        listOf("a.txt", "b.txt", "c.mp3").forEach { media.db.execSQL("INSERT INTO files (_data) VALUES (?)", arrayOf(File(root, "Docs/$it").path)) }
        val storage = Robolectric.buildActivity(StorageActivity::class.java, Intent()).setup().get()
        storageRow(storage, "Docs").performClick()
        // The long press starts selection mode; the taps that follow add b.txt and c.mp3 to it
        // instead of opening them.
        storageRow(storage, "a.txt").performLongClick()
        storageRow(storage, "b.txt").performClick()
        storageRow(storage, "c.mp3").performClick()
        storageRow(storage, "a.txt") // the rows rebind and hand the selection to the bottom bar
        storage.findViewById<View>(R.id.btnDelete).performClick()
        assertEquals("File Deleted Successfully!", ShadowToast.getTextOfLatestToast())
        // Every row is gone, so each selected path reached the delete with matching arguments.
        assertEquals(0L, DatabaseUtils.queryNumEntries(media.db, "files"))
    }

    @Test
    fun storageRowMenuSharesAndDeletesTheFile() {
        val media = Robolectric.setupContentProvider(MediaDb::class.java, "media")
        media.db.execSQL("INSERT INTO files (_data) VALUES (?)", arrayOf(File(root, "Docs/a.txt").path))
        val storage = Robolectric.buildActivity(StorageActivity::class.java, Intent()).setup().get()
        storageRow(storage, "Docs").performClick()
        fun menu(item: Int) {
            storageRow(storage, "a.txt").findViewById<View>(R.id.file_menu).performClick()
            ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)
        }
        // Share goes through the FileProvider, as on the folder screen; the permanent delete then
        // removes the file's MediaStore row.
        menu(R.id.actionShare)
        val send = shadowOf(storage).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("com.calvetec.browser.fileexplorer.provider", send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.single().authority)
        menu(R.id.deleteSelectedPermanent)
        assertEquals("File Deleted Successfully!", ShadowToast.getTextOfLatestToast())
        assertEquals(0L, DatabaseUtils.queryNumEntries(media.db, "files"))
    }

    @Test
    fun hubShowsTheSizeOfTheWhatsAppMediaTree() {
        // AppConstant keeps the storage root of the first test that read it, where other tests may have left
        // statuses: the folder is made afresh there and removed after.
        val media = File(AppConstant.MEDIA_PATH)
        // Removing the folder two levels above the media path clears whatever other tests left
        // there before the files are made.
        media.parentFile!!.parentFile!!.deleteRecursively()
        File(media, "Sub").mkdirs()
        File(media, "a.jpg").writeBytes(ByteArray(100))
        // 100 bytes plus 50 in a subfolder: the hub totals the whole tree, so it shows "150 B".
        File(media, "Sub/b.opus").writeBytes(ByteArray(50))
        try {
            val hub = Robolectric.buildActivity(MoreActivity::class.java, Intent()).setup().get()
            assertEquals("150 B", hub.findViewById<TextView>(R.id.totalStorageSizeTv).text.toString())
        } finally {
            // Cleaned up in finally, so a failed assertion still leaves nothing behind for later
            // tests.
            media.parentFile!!.parentFile!!.deleteRecursively()
        }
    }

    @Test
    fun pickerSortersOrderByNameSizeAndMimeType() {
        // The pickers' records (audio, document, image, video) hold the name in title, the path in url and the MIME type in a field of their own.
        fun <T : BaseRecord> check(make: () -> T, mime: T.(String) -> Unit) {
            // Three files of 5, 9 and 1 bytes. Each record gets the name, the path and the MIME
            // type MimeTypeHelper finds for the file.
            val records = listOf("a.txt" to 5, "B.mp3" to 9, "c.png" to 1).map { (name, size) ->
                make().apply { title = name; url = File(root, name).apply { writeBytes(ByteArray(size)) }.path; mime(MimeTypeHelper.getMimeType(File(url))!!) }
            }
            // Each sort works on a fresh copy, so every ordering starts from a.txt, B.mp3, c.png.
            fun sorted(sort: (ArrayList<T>) -> Unit) = ArrayList(records).also(sort).map { it.title }
            // By name ignores case: a plain compare would put "B.mp3" first, because 'B' comes
            // before 'a'.
            assertEquals(listOf("a.txt", "B.mp3", "c.png"), sorted { Utils.sortByName(it) })
            // By size: c.png holds 1 byte, a.txt 5 and B.mp3 9.
            assertEquals(listOf("c.png", "a.txt", "B.mp3"), sorted { Utils.sortBySize(it) })
            // By MIME type: the audio file, then the image, then the text file.
            assertEquals(listOf("B.mp3", "c.png", "a.txt"), sorted { Utils.sortByType(it) })
        }
        // Each record class is checked with the field that holds its MIME type.
        check(::BookmarkRecord) { note = it }
        check(::NoteRecord) { noteText = it }
        check(::TabRecord) { tabIcon = it }
        check(::HistoryRecord) { category = it }
    }
}
