/*
 * Drives DownloadService under Robolectric against a local HTTP server and an in-memory Room
 * database, then checks the file written to the download folder and the row the service keeps for
 * it. start() adds one extra route, starts the server, and gives the service its HTTP client and
 * DAO before create() runs. Each test begins a download with download(), which resolves metadata
 * through FileMetadata.resolve and calls onStartCommand directly. It then polls awaitRow() until
 * the row reaches the state it expects. The asserts read state 1 as finished, 512 as failed and 4
 * as stopped, while 0 means the task has not yet settled.
 */
package com.calvetec.browser.download.service

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Message
import android.os.Messenger
import androidx.documentfile.provider.DocumentFile
import androidx.room.Room
import app.download.DownloadCoroutine
import app.transfer.FileMetadata
import app.transfer.NamedRequest
import app.transfer.RequestOptions
import com.calvetec.browser.data.model.download.DownloadFileInfo
import com.calvetec.browser.foss.database.AppDatabase
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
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
import org.robolectric.annotation.Config
import util.TestDevice

/** A page's file through DownloadService into the folder, and its row in the downloads table. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DownloadServiceTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own database, download
     * folder handle and server.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries are allowed because awaitRow() and the service's row writes are read
     * straight from the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val dir = File(app.filesDir, "Download").apply { mkdirs() }
    private val server = TestDevice.downloadSite()
    private lateinit var service: DownloadService

    @Before
    fun start() {
        // A HEAD request gets length -1, so no body is sent. A GET gets length 0, which makes the
        // server send a chunked body with no Content-Length, so the size is unknown until all 16
        // bytes of "quarterly report" arrive.
        server.createContext("/unsized.txt") { ex ->
            ex.sendResponseHeaders(200, if (ex.requestMethod == "HEAD") -1 else 0)
            if (ex.requestMethod != "HEAD") ex.responseBody.write("quarterly report".toByteArray())
            ex.close()
        }
        server.start()
        // No DI graph in this build: the service gets what ServiceComponentImpl would inject.
        val controller = Robolectric.buildService(DownloadService::class.java)
        service = controller.get()
        // The flag and both fields are set on the instance before controller.create(), so onCreate
        // already finds them in place; assigning them after create() would be too late.
        DownloadService::class.java.getDeclaredField("injected").apply { isAccessible = true }.setBoolean(service, true)
        service.okHttpClient = OkHttpClient()
        service.downloadDao = db.downloadDao()
        controller.create()
    }

    @After
    fun stop() {
        server.stop(0)
        db.close()
    }

    private var rows = 0L

    /** Starts a download into [root] as the dialog's OK does (DialogActionListener kind 0), metadata from the HEAD request. */
    private fun download(path: String, root: File = dir): Long {
        val url = if (path.startsWith("/")) "http://127.0.0.1:${server.address.port}$path" else path
        // Metadata is always resolved against dir, even when the download goes to another root, so
        // the unwritable-folder test still gets a name and size.
        val metadata = FileMetadata.resolve(app, service.okHttpClient, DocumentFile.fromFile(dir), url, RequestOptions("UA"), null)
        service.onStartCommand(Intent(app, DownloadService::class.java).setAction(DownloadService.ACTION_START)
            .putExtra(DownloadService.EXTRA_ROOT, Uri.fromFile(root))
            .putExtra(DownloadService.EXTRA_REQUEST, NamedRequest(url, metadata.name, RequestOptions("UA")))
            .putExtra(DownloadService.EXTRA_METADATA, metadata), 0, 1)
        // Ids in a fresh table start at 1 and grow by one per insert, so the n-th download of a
        // test has id n; this holds only while downloads are started one after another.
        return ++rows // rows of the fresh table, one download at a time
    }

    private fun awaitRow(id: Long, until: (DownloadFileInfo?) -> Boolean): DownloadFileInfo {
        var row: DownloadFileInfo? = null
        // Up to 300 polls of 50 ms, about 15 s. Each poll idles the main looper so that work the
        // service posts there can run before the row is read.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            row = db.downloadDao().getDownloadById(id)
            if (until(row)) break
            Thread.sleep(50)
        }
        // If no row appeared in time, row is still null and this throws instead of returning.
        return row!!
    }

    @Test
    fun fileIsWrittenAndRowMarkedDone() {
        val done = { shadowOf(app).broadcastIntents.any { it.action == DownloadService.ACTION_DOWNLOAD_COMPLETE } }
        val row = awaitRow(download("/report.txt")) { it?.state == 1 && done() } // the row is marked before the broadcast
        assertEquals(1, row.state)
        assertEquals("report.txt", row.name)
        assertEquals(16L, row.size)
        assertEquals("quarterly report", File(dir, "report.txt").readText())
        assertTrue(done())
    }

    @Test
    fun aFileOfNoStatedLengthIsSizedByWhatArrived() {
        val row = awaitRow(download("/unsized.txt")) { it?.state == 1 }
        assertEquals(16L, row.size)
        assertEquals("quarterly report", File(dir, "unsized.txt").readText())
    }

    @Test
    fun serverErrorOrRefusedConnectionMarksRowFailedAndLeavesNoFile() {
        // Waits for any state other than 0, then expects the failed state and no file left under
        // the row's name.
        val row = awaitRow(download("/broken.bin")) { it != null && it.state != 0 }
        assertEquals(512, row.state)
        assertFalse(File(dir, row.name!!).exists())
        // Binding port 0 takes a free port and closing it at once leaves nothing listening there,
        // so the connection below is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        val refused = awaitRow(download("http://localhost:$closedPort/gone.bin")) { it != null && it.state != 0 }
        assertEquals(512, refused.state)
        assertFalse(File(dir, refused.name!!).exists())
    }

    /** A folder that can't be written fails the download before it has a row; the service still stops itself. */
    @Test
    fun aFolderThatCannotBeWrittenStillLetsTheServiceStop() {
        val blocker = File(app.filesDir, "blocker").apply { writeText("x") }
        // blocker is a plain file, so no folder can be made beneath it. No row is written, which
        // is why the test polls isStoppedBySelf (100 × 50 ms) instead of awaitRow.
        download("/report.txt", File(blocker, "sub"))
        for (i in 0 until 100) if (!shadowOf(service).isStoppedBySelf) Thread.sleep(50).also { shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    /** A data: url too long for an intent (the dialog's other path) is handed over through the cache. */
    @Test
    fun aLongDataUrlReachesTheFileThroughTheCache() {
        // The url is 16 characters of prefix plus 523300 of text.
        val text = "a".repeat(523300)
        runBlocking {
            // DownloadCoroutine only asks for the service to be started. Robolectric records that
            // start without running it, so the recorded intent is delivered by hand on the next
            // line.
            DownloadCoroutine(app, NamedRequest("data:text/plain,$text", "long.txt", RequestOptions("UA")), Uri.fromFile(dir), null).start().join()
        }
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 1)
        // download() was not used here, so the id counter is advanced by hand to match the row
        // this start inserts.
        awaitRow(++rows) { it?.state == 1 }
        assertEquals(text, File(dir, "long.txt").readText())
    }

    @Test
    fun stopMessageStopsARunningDownload() {
        val id = download("/slow.bin")
        // The binder from onBind is wrapped the way a bound client would wrap it, and MSG_STOP
        // carries the row id as its object.
        val messenger = Messenger(service.onBind(null))
        // The row is written before its task is registered, so the stop is sent until a running task takes it.
        val row = awaitRow(id) {
            if (it?.state == 0) messenger.send(Message.obtain(null, DownloadService.MSG_STOP, id))
            it != null && it.state != 0
        }
        // State 4 is the stopped state, and the partly written file is kept rather than deleted,
        // unlike the failed case.
        assertEquals(4, row.state)
        assertTrue(File(dir, row.name!!).exists())
    }

    @Test
    fun aDownloadFileCarriesTheAppsRequestThroughAParcel() {
        val request = com.calvetec.browser.data.model.download.DownloadRequest("https://example.com/", "UA", "zip")
        // Round trip: the file is written to a parcel, the position is rewound to 0, and it is
        // read back through CREATOR. The nested request must come back equal.
        val parcel = android.os.Parcel.obtain()
        com.calvetec.browser.data.model.download.DownloadFile("https://example.com/a.zip", "a.zip", request).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(request, com.calvetec.browser.data.model.download.DownloadFile.CREATOR.createFromParcel(parcel).request)
    }
}
