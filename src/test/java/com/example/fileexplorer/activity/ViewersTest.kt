package com.example.fileexplorer.activity

import android.Manifest
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.browser.model.TabRecord
import app.filebrowser.FileListFragment
import com.example.fileexplorer.R
import constants.AppConstant
import java.io.File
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

/** Issue 15: the WhatsApp statuses screen and the viewers, started with the intents the app sends, on real files. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewersTest {
    private val root: File get() = Environment.getExternalStorageDirectory()

    @Before
    fun grantAllFilesAccess() {
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private fun png(file: File): File {
        file.parentFile!!.mkdirs()
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 60) { if (done()) return; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun textReaderShowsTheFileText() {
        val file = File(root, "a.txt").apply { writeText("hello\nworld") }
        val reader = Robolectric.buildActivity(TextReaderActivity::class.java, Intent().putExtra("txtPath", file.path)).setup().get()
        assertEquals("hello\nworld\n", reader.findViewById<AppCompatTextView>(R.id.tv_txt_body).text.toString())
    }

    @Test
    fun imagePagerShowsTheImagesFromThePosition() {
        AppConstant.images = ArrayList(listOf("p1.png", "p2.png").map { name -> TabRecord().apply { url = png(File(root, name)).path } })
        val pager = Robolectric.buildActivity(ImagePagerActivity::class.java, Intent().putExtra("pos", 1)).setup().get()
        val list = pager.findViewById<RecyclerView>(R.id.recyclerView).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(1, list.getChildAdapterPosition(list.getChildAt(0)))
        pager.findViewById<View>(R.id.saveButton).performClick()
        assertTrue(pager.isFinishing)
    }

    @Test
    fun whatsappStatusesTabListsTheStatusFiles() {
        val statuses = File(AppConstant.WHATSAPP_BASE_PATH + ".Statuses")
        png(File(statuses, "s1.jpg")); File(statuses, "s2.mp4").writeBytes(ByteArray(10))
        val screen = Robolectric.buildActivity(WhatsappActivity::class.java, Intent()).setup().get()
        val tab = screen.pagerAdapter!!.createFragment(0) as FileListFragment
        waitFor { (tab.adapter?.mediaList?.size ?: 0) > 0 }
        assertEquals(listOf("s1.jpg", "s2.mp4"), tab.getItems().map { File(it.path).name }.sorted())
    }
}
