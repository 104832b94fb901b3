/*
 * Binds two DownloadFileInfo records through DownloadsAdapter directly, with no RecyclerView
 * layout pass: each row gets a fresh holder from onCreateViewHolder and is then bound at its
 * position. The listener records every callback as a line of text. Clicking both rows' action
 * buttons therefore shows which callback each row's state selected, in row order.
 */
package app.history

import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.calvetec.browser.data.model.download.DownloadFileInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The rows of the downloads list show name, date, size or state, and the action button acts by state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DownloadsAdapterTest {

    @Test
    fun rowsShowNameDateSizeAndState() {
        // Rows are inflated from this context, so it wraps the application with an AppCompat
        // theme.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)
        val time = 1_700_000_000_000L
        // The two records differ in their sixth and last arguments (1536 and 1 here, -1 and 512
        // below). 1536 bytes is what the status shows as 1.5 KB (1536 / 1024), and the second
        // record is the one expected to read "Failed".
        val done = DownloadFileInfo(1, "http://h/a.pdf", "application/pdf", Uri.parse("file:///x/a.pdf"), "a.pdf", 1536, false, time, 1)
        val failed = DownloadFileInfo(2, "http://h/b.zip", "application/zip", Uri.parse("file:///x/b.zip"), "b.zip", -1, false, time, 512)
        val events = mutableListOf<String>()
        val adapter = DownloadsAdapter(context, listOf(done, failed), object : DownloadsAdapter.DownloadListener {
            override fun onOpen(downloadFile: DownloadFileInfo) { events += "open ${downloadFile.name}" }
            override fun onShare(downloadFile: DownloadFileInfo) { events += "share ${downloadFile.name}" }
            override fun onRename(downloadFile: DownloadFileInfo) { events += "rename ${downloadFile.name}" }
            override fun onDelete(downloadFile: DownloadFileInfo) { events += "delete ${downloadFile.name}" }
            override fun onCopyLink(url: String) { events += "copy $url" }
        })
        // The FrameLayout serves only as the inflation parent, and view type 0 is passed for every
        // position.
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(FrameLayout(context), 0).also { adapter.onBindViewHolder(it, position) }.binding
        }

        // The expected date uses the same pattern, default locale and default time zone as the
        // row, so the check does not depend on where the test runs.
        val day = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(time))
        assertEquals("a.pdf", rows[0].name.text.toString())
        // The date text ends with a separator that the status text follows.
        assertEquals("$day | ", rows[0].date.text.toString())
        assertEquals("1.5 KB", rows[0].status.text.toString())
        assertEquals(View.GONE, rows[0].llProgressLayout.visibility)
        assertEquals("b.zip", rows[1].name.text.toString())
        assertEquals("Failed", rows[1].status.text.toString())
        // Clicks run in row order, so the recorded events read: the finished row opens, the failed
        // row deletes.
        rows.forEach { it.actionButton.performClick() }
        assertEquals(listOf("open a.pdf", "delete b.zip"), events)
    }
}
