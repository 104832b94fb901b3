/*
 * Robolectric tests for the media pickers, viewers and players reached from the hub's category
 * grid, checked against files written under external storage. Most tests first put file paths into
 * FakeMedia's per-table rows and register it under the "media" authority. They then launch an
 * activity with the intent a hub tile click starts, wait in idleUntil for loading to finish, click
 * views, and assert on adapters, started intents, results, toasts and FakeMedia.deleted.
 * FakeMedia's rows and deleted lists live in its companion object, so every test starts by
 * clearing them.
 */
package com.example.fileexplorer.activity

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.content.Intent
import android.os.Environment
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.example.fileexplorer.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import util.TestDevice

/** The pickers the file manager hub opens, on files made in storage. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaPickersTest {
    /**
     * A getter, not a stored value, so each use reads the external storage directory that the
     * Robolectric environment reports at that moment.
     */
    private val root: File get() = Environment.getExternalStorageDirectory()

    /**
     * Runs before every test: storage is set up first, so the Docs tree below can be written into
     * it.
     */
    @Before
    fun grantAllFilesAccess() {
        TestDevice.storage()
        // commit() writes the cleared preferences at once, so no saved filter from an earlier test
        // changes which files the pickers list. The safe calls skip the clear when prefs is null.
        app.fileexplorer.FilterPreferences.getInstance()!!.prefs?.edit()?.clear()?.commit()
        // The companion lists outlive a single test, so they are emptied here to keep one test's
        // rows and deletions out of the next.
        FakeMedia.rows.clear(); FakeMedia.deleted.clear()
        // Making Docs/.h also makes Docs, so the loop below can write into both folders.
        File(root, "Docs/.h").mkdirs()
        // Five files of one byte each with mixed suffixes, one inside the hidden .h folder. The
        // documents tests expect only a.txt and b.PDF from this set, and the archives test only
        // d.zip.
        for (name in listOf("a.txt", "b.PDF", "c.png", "d.zip", ".h/e.txt")) File(root, "Docs/$name").writeText("x")
    }

    /**
     * Launches the hub and clicks the grid child at index tile, returning the intent that click
     * starts. The tests use 2 for videos, 3 for music, 4 for images, 5 for documents and 6 for
     * archives.
     */
    private fun hubIntent(tile: Int): Intent {
        val hub = Robolectric.buildActivity(MoreActivity::class.java, Intent()).setup().get()
        val grid = hub.findViewById<RecyclerView>(R.id.categoryRecyclerView)
        // A RecyclerView has no child views until it is measured and laid out, so getChildAt needs
        // this step. The 1000×2000 box leaves room for every tile.
        grid.measure(0, 0); grid.layout(0, 0, 1000, 2000)
        grid.getChildAt(tile).performClick()
        return shadowOf(hub).nextStartedActivity
    }

    /**
     * Opens NormalFilePickActivity from a hub tile and waits only until an adapter is assigned,
     * not until it holds rows.
     */
    private fun openPicker(tile: Int): NormalFilePickActivity {
        val picker = Robolectric.buildActivity(NormalFilePickActivity::class.java, hubIntent(tile)).setup().get()
        idleUntil { picker.adapter != null }
        return picker
    }

    /** Files under root whose text is their own relative path (so sizes differ), listed in a MediaStore table. */
    private fun files(table: String, vararg names: String): List<String> {
        // Each file's text is its own relative path, so its size equals the path's length:
        // "P/a.png" is 7 bytes, "P/cc.png" 8 and "P/bbb.png" 9. The absolute paths replace
        // whatever the table held before.
        FakeMedia.rows[table] = names.map { File(root, it).apply { parentFile!!.mkdirs(); writeText(it) }.path }
        Robolectric.setupContentProvider(FakeMedia::class.java, "media")
        return FakeMedia.rows[table]!!
    }

    /**
     * Opens a media category from the hub, switches the pager to its second tab and builds that
     * tab's fragment directly. It then waits until the folder list has at least one entry.
     */
    private fun foldersTab(tile: Int): app.filebrowser.MediaFilesFragment {
        val media = Robolectric.buildActivity(MediaActivity::class.java, hubIntent(tile)).setup().get()
        media.binding!!.viewPager.currentItem = 1
        val page = media.pagerAdapter!!.createFragment(1) as app.filebrowser.MediaFilesFragment
        idleUntil { (page.folderAdapter?.itemCount ?: 0) > 0 }
        return page
    }

    /**
     * Returns the same list after a fresh measure and layout. Callers repeat it after each click
     * so that children and view holders match the latest bound data.
     */
    private fun laidOut(list: RecyclerView) = list.apply { measure(0, 0); layout(0, 0, 1000, 2000) }

    /**
     * Takes the most recently shown PopupMenu and calls its click listener with the item for id,
     * without drawing the popup.
     */
    private fun pick(id: Int) {
        val popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(id))
    }

    /**
     * Lays out the picker's file list before returning it, so view holders exist for
     * findViewHolderForAdapterPosition.
     */
    private fun rowsOf(picker: NormalFilePickActivity): RecyclerView =
        picker.activityNormalFilePickBinding.rvFiles.apply { measure(0, 0); layout(0, 0, 1000, 2000) }

    /** A MediaStore stand-in: each table answers the paths a test puts under its name (audio, images, video). */
    class FakeMedia : ContentProvider() {
        /**
         * Returning true lets Robolectric finish creating the provider.
         */
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(projection).apply { rows[uri.pathSegments[1]].orEmpty().forEach { path -> addRow(projection!!.map { if (it == "_data") path else null }) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        /**
         * Returns the number of selection arguments. require throws IllegalArgumentException
         * unless the selection has one '?' per argument. The arguments, which the tests expect to
         * be file paths, are appended to deleted.
         */
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = a!!.size.also { require(s!!.count { it == '?' } == it); deleted += a }
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        /**
         * Kept in the companion so the tests can fill rows before Robolectric creates the provider
         * instance, and read deleted afterwards.
         */
        companion object { val rows = HashMap<String, List<String>>(); val deleted = ArrayList<String>() }
    }

    /**
     * Up to 50 rounds. Each advances the main looper by 100 ms of virtual time, stops once done()
     * holds, and otherwise sleeps 50 ms of real time so background work can post results. It never
     * fails by itself: if the condition never holds, the assertions after it catch the problem.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 50) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); if (done()) break; Thread.sleep(50) }
    }

    @Test
    fun imagesTileListsImagesAndOpensTheTappedOneInThePager() {
        File(root, "Pics").mkdirs()
        // Two one-byte image files whose paths become the images table.
        val pics = listOf("p.png", "q.jpg").map { File(root, "Pics/$it").apply { writeText("x") }.path }
        FakeMedia.rows["images"] = pics
        Robolectric.setupContentProvider(FakeMedia::class.java, "media")
        val media = Robolectric.buildActivity(MediaActivity::class.java, hubIntent(4)).setup().get()
        val page = media.pagerAdapter!!.createFragment(0) as app.filebrowser.MediaListFragment
        idleUntil { (page.imageAdapter?.itemCount ?: 0) > 0 }
        // Only entries with priority 0 are images, so the set comparison below skips the headers.
        val images = page.imageAdapter!!.images // date headers (priority 1) sit between the images
        assertEquals(pics.toSet(), images.filter { it.priority == 0 }.map { it.url }.toSet())
        val list = page.binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        // The last image is tapped. The pager intent's "pos" is expected to be 1, its place among
        // the two images, not its adapter position, which counts the headers.
        list.findViewHolderForAdapterPosition(images.indexOfLast { it.priority == 0 })!!.itemView.performClick()
        val pager = shadowOf(media).nextStartedActivity
        assertEquals(ImagePagerActivity::class.java.name, pager.component!!.className)
        assertEquals(1, pager.getIntExtra("pos", -1))
        // The pager opens on page 1. With a 1000 px wide layout, scrolling by -1000 brings page 0
        // to the first child.
        val pages = laidOut(Robolectric.buildActivity(ImagePagerActivity::class.java, pager).setup().get().findViewById(R.id.recyclerView))
        assertEquals(1, pages.getChildAdapterPosition(pages.getChildAt(0)))
        pages.scrollBy(-1000, 0) // swipe back a page
        assertEquals(0, pages.getChildAdapterPosition(pages.getChildAt(0)))
    }

    @Test
    fun imagesSearchResultStillOpensAfterALongPress() {
        files("images", "Pics/p.png", "Pics/q.jpg")
        val media = Robolectric.buildActivity(MediaActivity::class.java, hubIntent(4)).setup().get()
        val page = media.pagerAdapter!!.createFragment(0) as app.filebrowser.MediaListFragment
        idleUntil { (page.imageAdapter?.itemCount ?: 0) > 0 }
        media.binding!!.menuIcon.performClick()
        // "p.p" matches Pics/p.png but not Pics/q.jpg, so the result list holds a single row.
        media.binding!!.searchInput.setText("p.p")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400)) // past the search's 300 ms wait
        val result = laidOut(media.binding!!.itemList).getChildAt(0)
        // A long press on the search result must not stop the tap that follows from opening the
        // image pager.
        result.performLongClick()
        result.performClick()
        assertEquals(ImagePagerActivity::class.java.name, shadowOf(media).nextStartedActivity.component!!.className)
    }

    @Test
    fun videosTileListsVideosAndOpensTheTappedOneInThePager() {
        File(root, "Movies").mkdirs()
        FakeMedia.rows["video"] = listOf(File(root, "Movies/v.mp4").apply { writeText("x") }.path)
        Robolectric.setupContentProvider(FakeMedia::class.java, "media")
        val media = Robolectric.buildActivity(MediaActivity::class.java, hubIntent(2)).setup().get()
        val page = media.pagerAdapter!!.createFragment(0) as app.filebrowser.MediaListFragment
        idleUntil { (page.videoAdapter?.itemCount ?: 0) > 0 }
        val videos = page.videoAdapter!!.videoFiles
        val list = page.binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        // The adapter position is looked up by file name, since the list may hold rows other than
        // videos.
        list.findViewHolderForAdapterPosition(videos.indexOfFirst { it.url.endsWith("v.mp4") })!!.itemView.performClick()
        val pager = shadowOf(media).nextStartedActivity
        assertEquals(VideoPagerActivity::class.java.name, pager.component!!.className)
    }

    @Test
    fun imagesFoldersTabOpensAFolderAndItsBreadcrumbLeadsBack() {
        val pics = files("images", "Pics/p.png")
        val page = foldersTab(4)
        // Child 0 is the only folder, Pics. Tapping it is expected to swap in the image list with
        // exactly the one file.
        laidOut(page.binding.recyclerView).getChildAt(0).performClick()
        assertEquals(pics, page.imageAdapter!!.images.map { it.url })
        val crumbs = laidOut(page.binding.pathRecyclerView)
        // Two crumbs: the folder-list root and the opened folder.
        assertEquals(2, crumbs.adapter!!.itemCount)
        crumbs.getChildAt(0).performClick() // "Image Folders"
        // Waits both for the adapter swap back to the folder list and for that list to be filled
        // again.
        idleUntil { page.binding.recyclerView.adapter === page.folderAdapter && page.folderAdapter!!.itemCount == 1 }
        assertEquals(true, page.inFolderList)
        assertEquals(1, page.binding.pathRecyclerView.adapter!!.itemCount)
    }

    @Test
    fun videoFolderDeletesBothSelectedVideosFromMediaStore() = deletesTwoSelectedInAFolder(2, "video", "Movies/v.mp4", "Movies/w.mp4")

    @Test
    fun imageFolderDeletesBothSelectedImagesFromMediaStore() = deletesTwoSelectedInAFolder(4, "images", "Pics/p.png", "Pics/q.png")

    /** Opens the folder, long-presses one file, taps the other, then taps delete (the menu button). */
    private fun deletesTwoSelectedInAFolder(tile: Int, table: String, vararg names: String) {
        val paths = files(table, *names)
        val page = foldersTab(tile)
        val list = page.binding.recyclerView
        // Opens the only folder, so the two files take its first two rows.
        laidOut(list).getChildAt(0).performClick()
        // The long press starts selection, so the tap on the second row that follows adds it to
        // the selection instead of opening it.
        laidOut(list).getChildAt(0).performLongClick()
        laidOut(list).getChildAt(1).performClick()
        // Lays out again so the rebound selection state is in the views before delete is tapped.
        laidOut(list)
        page.binding.menuButton.performClick()
        // Sorted because deletion order is not fixed. The names are passed in alphabetical order,
        // so the sorted deleted paths equal the returned list.
        assertEquals(paths, FakeMedia.deleted.sorted())
        assertEquals("File Deleted Successfully!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun imagesListSortPopupReordersBySize() {
        files("images", "P/bbb.png", "P/a.png", "P/cc.png")
        val media = Robolectric.buildActivity(MediaActivity::class.java, hubIntent(4)).setup().get()
        val page = media.pagerAdapter!!.createFragment(0) as app.filebrowser.MediaListFragment
        idleUntil { (page.imageAdapter?.itemCount ?: 0) > 0 }
        // Before sorting, the titles come in name order.
        assertEquals(listOf("a.png", "bbb.png", "cc.png"), page.imageAdapter!!.images.map { it.title })
        page.binding.sortButton.performClick()
        pick(R.id.id_7f0a0225) // "File size"
        // Sizes follow path lengths: a.png is 7 bytes, cc.png 8 and bbb.png 9.
        assertEquals(listOf("a.png", "cc.png", "bbb.png"), page.imageAdapter!!.images.map { it.title })
        assertEquals("File size", page.binding.sortTextView.text.toString())
    }

    @Test
    fun foldersSortPopupHidesFileTypeAndOrdersFoldersByCount() {
        // Folder A holds two videos and folder B one.
        files("video", "A/x.mp4", "A/y.mp4", "B/z.mp4")
        val page = foldersTab(2)
        // The assertions expect each folder entry's subtitle to be its folder name.
        fun names() = page.folderAdapter!!.items.map { (it as app.browser.model.ItemGroup<*>).subtitle }
        assertEquals(listOf("A", "B"), names())
        page.binding.sortButton.performClick()
        // The menu item with this id is expected to be hidden in the folder list's sort popup.
        assertEquals(false, org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().menu.findItem(R.id.id_7f0a0226).isVisible)
        pick(R.id.id_7f0a0225) // "File size": fewest videos first
        // B, with one video, now comes before A, with two.
        assertEquals(listOf("B", "A"), names())
    }

    @Test
    fun musicListSortPopupReordersBySize() {
        // Sizes follow path lengths: a.mp3 is 7 bytes, cc.mp3 8 and bbb.mp3 9, giving the order
        // expected after the size sort.
        files("audio", "M/bbb.mp3", "M/a.mp3", "M/cc.mp3")
        val picker = Robolectric.buildActivity(AudioPickActivity::class.java, hubIntent(3)).setup().get()
        idleUntil { (picker.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("a.mp3", "bbb.mp3", "cc.mp3"), picker.adapter!!.items!!.map { it!!.title })
        with(picker.activityAudioPickBinding) { // nothing selected yet: no count; back, search and sort can be tapped
            assertEquals(false, selectedListSize.isShown)
            // A view counts as tappable here only when it is shown and was laid out with a nonzero
            // width and height.
            assertEquals(listOf(true, true, true), listOf(imBackArrow, searchIcon, sortMenuLayout).map { it.isShown && it.width > 0 && it.height > 0 })
        }
        picker.activityAudioPickBinding.sortMenuLayout.performClick()
        pick(R.id.fileSize)
        assertEquals(listOf("a.mp3", "cc.mp3", "bbb.mp3"), picker.adapter!!.items!!.map { it!!.title })
        assertEquals("File size", picker.activityAudioPickBinding.sortTypeText.text.toString())
    }

    @Test
    fun musicListDeletesBothSelectedTracksAfterTheDialog() {
        val paths = files("audio", "M/a.mp3", "M/b.mp3")
        val picker = Robolectric.buildActivity(AudioPickActivity::class.java, hubIntent(3)).setup().get()
        idleUntil { (picker.adapter?.itemCount ?: 0) > 0 }
        val list = picker.activityAudioPickBinding.recyclerView
        // The long press on the first track starts selection, and the tap on the second adds it.
        laidOut(list).getChildAt(0).performLongClick()
        laidOut(list).getChildAt(1).performClick()
        laidOut(list)
        picker.activityAudioPickBinding.deleteLayout.performClick()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(paths, FakeMedia.deleted.sorted())
        // The tracks must be gone from disk as well as from the media table.
        assertEquals(false, paths.any { File(it).exists() })
    }

    @Test
    fun musicSearchKeepsMatchesAsTheQueryGrows() {
        files("audio", "M/song.mp3", "M/solo.mp3")
        val picker = Robolectric.buildActivity(AudioPickActivity::class.java, hubIntent(3)).setup().get()
        idleUntil { (picker.adapter?.itemCount ?: 0) > 0 }
        with(picker.activityAudioPickBinding) {
            searchIcon.performClick()
            // Gives the search view time to open before any typing.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            // The query grows with no looper advance in between. Only song.mp3 contains "son", so
            // exactly one match must remain.
            for (query in listOf("s", "so", "son")) etSearch.setText(query)
            assertEquals(1, searchRecyclerView.adapter!!.itemCount)
        }
    }

    @Test
    fun imagePickerShowsImagesUnderADateHeaderAndReturnsTheTappedOne() {
        val paths = files("images", "P/a.png", "P/b.png")
        // Built with an empty intent, not through the hub.
        val picker = Robolectric.buildActivity(ImagePickActivity::class.java, Intent()).setup().get()
        idleUntil { picker.adapter.itemCount > 0 }
        // One date header with priority 1, then the two images with priority 0.
        assertEquals(listOf(1, 0, 0), picker.adapter.images.map { it.priority })
        assertEquals(3, picker.layoutManager.spanSizeLookup.getSpanSize(0)) // the header spans the row
        // Position 2 is the second image, P/b.png, so the result must carry paths[1].
        laidOut(picker.recyclerView).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(paths[1], shadowOf(picker).resultIntent.getParcelableArrayListExtra<app.browser.model.TabRecord>("ResultPickImage")!!.single().url)
    }

    @Test
    fun viewImageShowsTheImageAndBackFinishes() {
        // A real 4×4 PNG, so decoding has actual pixels to produce a drawable from.
        val png = File(root, "p.png").apply { outputStream().use { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } }
        val viewer = Robolectric.buildActivity(ViewImageActivity::class.java, Intent().putExtra("imagePath", png.path)).setup().get()
        val image = viewer.findViewById<android.widget.ImageView>(R.id.imageView)
        idleUntil { image.drawable != null }
        assertEquals(true, image.drawable != null)
        viewer.findViewById<android.view.View>(R.id.backButton).performClick()
        assertEquals(true, viewer.isFinishing)
    }

    @Test
    fun videoPickerShowsAGridAndOpensTheTappedVideo() {
        File(root, "Movies").mkdirs()
        FakeMedia.rows["video"] = listOf("a.mp4", "b.mp4").map { File(root, "Movies/$it").apply { writeText("x") }.path }
        Robolectric.setupContentProvider(FakeMedia::class.java, "media")
        val picker = Robolectric.buildActivity(VideoPickActivity::class.java, Intent()).setup().get()
        // Waits until the folder adapter is both attached to the list and filled.
        idleUntil { picker.recyclerView.adapter === picker.folderAdapter && picker.folderAdapter.itemCount > 0 }
        assertEquals(2, picker.folderAdapter.itemCount) // one folder: its videos straight away, no camera cell
        picker.recyclerView.apply { measure(0, 0); layout(0, 0, 1000, 2000) }.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val pager = shadowOf(picker).nextStartedActivity
        assertEquals(VideoPagerActivity::class.java.name, pager.component!!.className)
        // Position 1 is b.mp4, and "pos" is expected to match it.
        assertEquals(1, pager.getIntExtra("pos", -1))
    }

    @Test
    fun videoPickerWithManyFoldersOpensOneAsAGridAndBackReturns() {
        files("video", "A/a.mp4", "B/b.mp4", "C/c.mp4", "D/d.mp4", "E/e.mp4", "E/f.mp4")
        val picker = Robolectric.buildActivity(VideoPickActivity::class.java, Intent()).setup().get()
        // Five folders, A to E, make five rows in the folder list.
        idleUntil { picker.videoAdapter.itemCount == 5 }
        // Position 4 is folder E, which holds two videos.
        laidOut(picker.recyclerView).findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        assertEquals("E", picker.titleView.text.toString())
        assertEquals(3, picker.gridLayoutManager.spanCount)
        assertEquals(2, picker.folderAdapter.itemCount) // no camera cell: the picker builds its grid without the header
        picker.onBackPressed()
        // Back is expected to put the folder list adapter back on the same RecyclerView.
        assertEquals(picker.videoAdapter, picker.recyclerView.adapter)
    }

    @Test
    fun videoViewerPlaysLoopsAndBackFinishes() {
        val path = File(root, "Docs/v.mp4").apply { writeText("x") }.path
        val viewer = Robolectric.buildActivity(VideoViewActivity::class.java, Intent().putExtra("videoPath", path)).setup().get()
        val video = shadowOf(viewer.findViewById<android.widget.VideoView>(R.id.videoView))
        assertEquals(path, video.videoPath)
        viewer.findViewById<android.widget.VideoView>(R.id.videoView).pause()
        // Completion is fired by hand after a pause. The expected START state shows that the
        // viewer starts the video again when it ends.
        video.onCompletionListener.onCompletion(null)
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, video.currentVideoState)
        viewer.onBackPressed()
        assertEquals(true, viewer.isFinishing)
    }

    @Test
    fun audioPlayerPlaysThePickedTrackPausesAndSkips() {
        File(root, "Music").mkdirs()
        val path = File(root, "Music/song.mp3").apply { writeText("x") }.path
        FakeMedia.rows["audio"] = listOf(path)
        Robolectric.setupContentProvider(FakeMedia::class.java, "media")
        // Gives the path a 60000 ms duration and no preparation delay, so the player can prepare
        // and report the duration the seek bar must match.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(path),
            org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0))
        val picker = Robolectric.buildActivity(AudioPickActivity::class.java, hubIntent(3)).setup().get()
        idleUntil { (picker.adapter?.itemCount ?: 0) > 0 }
        picker.activityAudioPickBinding.recyclerView.apply { measure(0, 0); layout(0, 0, 1000, 2000) }.getChildAt(0).performClick()
        val controller = Robolectric.buildActivity(com.example.fileexplorer.AudioPlayerActivity::class.java, shadowOf(picker).nextStartedActivity).setup()
        val player = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val mp = player.mediaPlayer!!
        assertEquals(true, mp.isPlaying)
        assertEquals(60000, player.seekBar.max)
        player.findViewById<android.view.View>(R.id.btnNext).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the seek completes on the player's looper
        // From position 0, the next button is expected to seek 5000 ms ahead.
        assertEquals(5000, mp.currentPosition)
        player.findViewById<android.view.View>(R.id.btnPause).performClick()
        assertEquals(false, mp.isPlaying)
        player.findViewById<android.view.View>(R.id.btnPlay).performClick()
        assertEquals(true, mp.isPlaying)
        // Going through stop and back must leave playback paused with the play button visible.
        controller.pause().stop().start().resume() // away and back: paused, and the play button shows
        assertEquals(false, mp.isPlaying)
        assertEquals(android.view.View.VISIBLE, player.playButton.visibility)
        player.playButton.performClick()
        assertEquals(true, mp.isPlaying)
        controller.pause().stop().destroy()
        // END means the player was released when the activity was destroyed.
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.END, shadowOf(mp).state)
    }

    @Test
    fun twoFontRequestsOnOneLoaderBothEndTheirThreads() {
        val loader = font.FontLoader(org.robolectric.RuntimeEnvironment.getApplication())
        loader.loadFont(400)
        // Each loadFont call replaces handlerThread, so both threads are captured before and after
        // the second call.
        val first = loader.handlerThread
        loader.loadFont(700)
        val second = loader.handlerThread
        idleUntil { !first.isAlive && !second.isAlive }
        assertEquals(listOf(false, false), listOf(first.isAlive, second.isAlive))
    }

    @Test
    fun audioPlayerTellsOfAnUnreadableFileAndCloses() {
        val path = File(root, "Music/gone.mp3").path
        // Setting the data source for this path throws IOException, so the player cannot open the
        // file.
        org.robolectric.shadows.ShadowMediaPlayer.addException(org.robolectric.shadows.util.DataSource.toDataSource(path), java.io.IOException("unreadable"))
        val controller = Robolectric.buildActivity(com.example.fileexplorer.AudioPlayerActivity::class.java,
            Intent().putExtra("audioPath", path).putExtra("audioName", "gone.mp3")).setup()
        assertEquals("This audio file cannot be played.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // The toast and the finish are already expected by the end of setup().
        assertEquals(true, controller.get().isFinishing)
        // Runs the remaining lifecycle so the finished activity is torn down.
        controller.pause().stop().destroy()
    }

    @Test
    fun documentsPickerListsTheHubSuffixesAndOpensATextFile() {
        val picker = openPicker(5)
        // Sorted because listing order is not fixed. The .PDF suffix is matched despite its case,
        // while c.png, d.zip and the hidden .h/e.txt are left out.
        assertEquals(listOf("a.txt", "b.PDF"), picker.adapter!!.items.map { File(it!!.url).name }.sorted())
        rowsOf(picker).findViewHolderForAdapterPosition(picker.adapter!!.items.indexOfFirst { it!!.url.endsWith("a.txt") })!!.itemView.performClick()
        assertEquals(File(root, "Docs/a.txt").path, shadowOf(picker).nextStartedActivity.getStringExtra("txtPath"))
    }

    @Test
    fun documentsPickerReturnsTheLongPressedFile() {
        val picker = openPicker(5)
        // The long press selects b.PDF instead of opening it.
        rowsOf(picker).findViewHolderForAdapterPosition(picker.adapter!!.items.indexOfFirst { it!!.url.endsWith("b.PDF") })!!.itemView.performLongClick()
        // Lays out again so the selection is bound before pick is tapped.
        rowsOf(picker)
        picker.activityNormalFilePickBinding.pickLayout.performClick()
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(listOf(File(root, "Docs/b.PDF").path), shadowOf(picker).resultIntent.getParcelableArrayListExtra<app.browser.model.NoteRecord>("ResultPickFILE")!!.map { it.url })
    }

    @Test
    fun archivesPickerListsOnlyZips() {
        val picker = openPicker(6)
        // Of the five Docs files, only the zip is listed.
        assertEquals(listOf("d.zip"), picker.adapter!!.items.map { File(it!!.url).name })
        assertEquals("Archives", picker.activityNormalFilePickBinding.tvToolbarName.text.toString())
    }
}
