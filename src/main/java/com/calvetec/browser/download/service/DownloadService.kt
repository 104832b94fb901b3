/*
 * Runs each started download on a worker thread and keeps the downloads table, the foreground
 * notification and bound clients in step with it. onStartCommand counts the download in running,
 * shows an indeterminate foreground notification and hands a DownloadTask to a cached thread pool.
 * The task first waits for the state reset begun in onCreate, then picks a name and target file,
 * inserts its row, writes the HTTP body or data: url, and stores the final state. Every task ends
 * in finished(), which drops it from tasks, reports the outcome, decrements running and stops the
 * service once none remain. The Messenger handler runs on the main thread while tasks report from
 * pool threads, so shared state sits in concurrent collections, volatile fields or synchronized
 * blocks.
 */
package com.calvetec.browser.download.service

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Base64
import android.webkit.CookieManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.documentfile.provider.DocumentFile
import app.download.createNotificationChannels
import app.download.db.DownloadDao
import app.net.util.HttpUtils.Companion.addCookieHeader
import app.net.util.HttpUtils.Companion.addRefererHeader
import app.net.util.HttpUtils.Companion.addUserAgentHeader
import app.storage.SearchUrlBuilder
import app.transfer.FileMetadata
import app.transfer.NamedRequest
import com.calvetec.browser.R
import com.calvetec.browser.data.model.download.DownloadFileInfo
import dagger.hilt.android.internal.managers.ServiceComponentManager
import download.ContentDisposition
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import service.ServiceEntryPoint
import storage.DocumentNames

/**
 * Downloads files into the folder chosen in the download dialog. Started with [ACTION_START]
 * (extras: root folder Uri, NamedRequest, FileMetadata or null); each download is a row of the
 * downloads table (state 0 running, 1 done, 4 stopped, 512 failed; root = the written file).
 * Bound clients get a Messenger: message [MSG_STOP] (obj = row id) stops a download, and the
 * replyTo Messenger of any message then receives [MSG_UPDATE] messages (obj = the row,
 * arg1 = percent or -1, data "current" = bytes written). A finished download is broadcast as
 * [ACTION_DOWNLOAD_COMPLETE] inside this package.
 */
class DownloadService : Service() {
    /**
     * Both are set by the Hilt injection in onCreate; a download never reaches them before
     * onStartCommand, which only runs after onCreate.
     */
    lateinit var okHttpClient: OkHttpClient
    lateinit var downloadDao: DownloadDao

    /**
     * Guards the injection so it runs at most once per instance.
     */
    private var injected = false
    private lateinit var executor: ExecutorService
    // Rows left in state 0 by a dead process are marked first; every download waits for it.
    private lateinit var reset: Future<*>
    /**
     * Running tasks by row id, so MSG_STOP and onDestroy can reach them; a task is added only
     * after its row is inserted and removed in finished().
     */
    private val tasks = ConcurrentHashMap<Long, DownloadTask>()
    /**
     * Every client that sent a message with replyTo set; post() removes one whose send fails.
     */
    private val replyMessengers = CopyOnWriteArrayList<Messenger>()
    /**
     * Count of started downloads not yet through finished(); changed only under
     * synchronized(this).
     */
    @Volatile
    private var running = 0
    /**
     * Passed to stopSelf(int), which stops the service only if no later start has arrived since.
     */
    private var lastStartId = 0

    /**
     * Runs on the main looper, so a stop request is handled there while the task itself runs on a
     * pool thread.
     */
    private val messenger = Messenger(Handler(Looper.getMainLooper()) { msg ->
        msg.replyTo?.let { if (it !in replyMessengers) replyMessengers.add(it) }
        // A non-Long obj or an id with no running task is ignored.
        if (msg.what == MSG_STOP) {
            (msg.obj as? Long)?.let { tasks[it]?.stop() }
        }
        true
    })

    /**
     * Injection comes before super.onCreate(), so the fields are set before any other service
     * set-up runs.
     */
    override fun onCreate() {
        if (!injected) {
            injected = true
            (ServiceComponentManager(this).generatedComponent() as ServiceEntryPoint)
                .injectDownloadService(this)
        }
        super.onCreate()
        createNotificationChannels()
        executor = Executors.newCachedThreadPool()
        // Submitted before any task can be queued; each DownloadTask.run() blocks on reset.get(),
        // so no new row is inserted while old rows are still being reset.
        reset = executor.submit(Runnable { downloadDao.resetStates() })
    }

    override fun onBind(intent: Intent?): IBinder = messenger.binder

    /**
     * Returning false asks the system for no onRebind call on a later bind.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        // The bound client is gone, and with it the Messengers it handed over.
        replyMessengers.clear()
        return false
    }

    @Suppress("DEPRECATION")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        lastStartId = startId
        val root = intent?.getParcelableExtra<Uri>(EXTRA_ROOT)
        val request = intent?.getParcelableExtra<NamedRequest>(EXTRA_REQUEST)
        // An intent lacking the action, root or request starts nothing; it only lets the service
        // stop if no download is running.
        if (intent?.action == ACTION_START && root != null && request != null) {
            val metadata = intent.getParcelableExtra<FileMetadata>(EXTRA_METADATA)
            // Counted before the task is queued, so a stopIfIdle from another finishing task
            // cannot stop the service in between.
            synchronized(this) { running++ }
            val task = DownloadTask(root, request, metadata)
            // Enters the foreground at once with an indeterminate bar (total -1), before the
            // worker has a name or size.
            showProgress(task, 0, -1)
            executor.execute(task)
        } else {
            stopIfIdle()
        }
        // START_NOT_STICKY: a killed service is not recreated with a null intent; rows it left in
        // state 0 are fixed by resetStates on the next onCreate.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // Marks each task stopped and cancels its HTTP call; shutdown() then accepts no new tasks
        // but lets running ones end through finished().
        tasks.values.forEach { it.stop() }
        executor.shutdown()
    }

    /**
     * Holds the lock so the check of running and the stop cannot interleave with a start's
     * increment.
     */
    private fun stopIfIdle() {
        synchronized(this) {
            if (running == 0) {
                ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
                stopSelf(lastStartId)
            }
        }
    }

    private fun showProgress(task: DownloadTask, current: Long, total: Long) {
        // Example: 512 of 2048 bytes gives 25; a total of 0 or -1 gives 0 with an indeterminate
        // bar.
        val percent = if (total > 0) (current * 100 / total).toInt() else 0
        val notification = NotificationCompat.Builder(this, CHANNEL_SERVICE)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(task.name ?: task.request.name ?: getString(R.string.notification_dl_service))
            .setProgress(100, percent, total <= 0)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
        // Every download shares FOREGROUND_ID, so the one notification shows whichever task
        // reported last.
        ServiceCompat.startForeground(this, FOREGROUND_ID, notification,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0)
    }

    private fun post(info: DownloadFileInfo, current: Long) {
        // -1 tells clients the size is unknown; example: 250 of size 1000 gives 25.
        val percent = if (info.size > 0) (current * 100 / info.size).toInt() else -1
        for (reply in replyMessengers) {
            // A new Message per Messenger, as a sent Message cannot be reused.
            val message = Message.obtain(null, MSG_UPDATE, percent, 0, info)
            message.data = Bundle().apply { putLong("current", current) }
            try {
                reply.send(message)
            } catch (e: RemoteException) {
                replyMessengers.remove(reply)
            }
        }
    }

    /**
     * info is null when the task failed before its row was inserted (no folder, no file); then
     * only the counter changes.
     */
    private fun finished(info: DownloadFileInfo?) {
        info?.let { tasks.remove(it.id) }
        if (info != null) {
            // The final update carries the row's last state; current is its size, which can be -1
            // when the length never became known.
            post(info, info.size)
            if (info.state == STATE_DONE) {
                sendBroadcast(Intent(ACTION_DOWNLOAD_COMPLETE).setPackage(packageName))
                val notification = NotificationCompat.Builder(this, CHANNEL_DONE)
                    .setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setContentTitle(info.name)
                    .setContentText(getString(R.string.notification_dl_completed))
                    .setAutoCancel(true)
                    .build()
                try {
                    // The row id doubles as the notification id, so each finished download gets
                    // its own notification.
                    NotificationManagerCompat.from(this).notify(info.id.toInt(), notification)
                } catch (e: SecurityException) {
                    // Notification permission refused; the row and the broadcast still tell it.
                }
            }
        }
        // Decrement and stop check run on the task's thread; every task reaches here through
        // run()'s finally block.
        synchronized(this) { running-- }
        stopIfIdle()
    }

    private inner class DownloadTask(
        val root: Uri,
        val request: NamedRequest,
        val metadata: FileMetadata?
    ) : Runnable {
        /**
         * Written from the main thread by stop() and read by the worker on each loop of copy().
         */
        @Volatile
        var stopped = false
        @Volatile
        var call: Call? = null
        /**
         * The chosen file name, set by the worker before writing; the first foreground
         * notification falls back to the request name or a generic title.
         */
        var name: String? = null

        /**
         * If stop() runs before call is set, writeHttp sees stopped and cancels the new call
         * itself; after that, this cancel ends the blocked read with an IOException.
         */
        fun stop() {
            stopped = true
            call?.cancel()
        }

        override fun run() {
            var info: DownloadFileInfo? = null
            var target: DocumentFile? = null
            var fileUri = Uri.EMPTY
            try {
                // Rethrows as an exception if the reset failed, so the download ends through the
                // catch with no row.
                reset.get()
                val url = request.url
                // Example: data:image/png;base64,AAA gives image/png; data:,hi gives an empty type
                // and so text/plain.
                val mimeType = if (url.startsWith("data:")) {
                    url.substring(5).substringBefore(',').substringBefore(';').ifEmpty { "text/plain" }
                } else {
                    metadata?.mineType ?: "application/octet-stream"
                }
                val dir = SearchUrlBuilder.documentFileFromUri(root, this@DownloadService)
                    ?: throw IOException("Download folder not available: $root")
                // The request's name wins, then the metadata name, then one built from the folder,
                // url and MIME type.
                val named = request.name ?: metadata?.name
                    ?: ContentDisposition.buildFileName(dir, url, null, mimeType, null)
                // Unless asked to overwrite, a file of the same name is never replaced.
                val fileName = if (request.request.overwrite) named else DocumentNames.resolveName(dir, named)
                name = fileName
                val out: OutputStream
                // A file: root is written with plain java.io; any other root goes through
                // DocumentFile and the content resolver.
                if (root.scheme == "file") {
                    val file = File(root.path!!, fileName)
                    file.parentFile?.mkdirs()
                    out = FileOutputStream(file)
                    target = DocumentFile.fromFile(file)
                    fileUri = Uri.fromFile(file)
                } else {
                    // With overwrite, an existing file of that name is reused and truncated by
                    // mode wt instead of a second file being created.
                    val existing = if (request.request.overwrite) dir.findFile(fileName) else null
                    target = existing ?: dir.createFile(mimeType, fileName)
                        ?: throw IOException("Cannot create $fileName in $root")
                    fileUri = target.uri
                    out = contentResolver.openOutputStream(fileUri, "wt")
                        ?: throw IOException("Cannot open $fileUri")
                }
                // The row starts at id 0 so Room generates the key, with the metadata's length or
                // -1 and state 0.
                info = DownloadFileInfo(0, url, mimeType, fileUri, fileName,
                    metadata?.contentLength ?: -1L, metadata?.supportsRanges ?: false,
                    System.currentTimeMillis(), STATE_DOWNLOADING)
                // The copy keeps the generated id, which tasks, messages and the done notification
                // all key on.
                info = info.copy(id = downloadDao.insertDownload(info))
                tasks[info.id] = this
                val written = out.use { stream ->
                    if (url.startsWith("data:")) writeDataUrl(url, stream) else writeHttp(info!!, stream)
                }
                // A stopped download keeps the known size when there is one, else the bytes
                // written, so its row tells how far it was meant to go.
                info = if (stopped) {
                    info.copy(size = if (info.size > 0) info.size else written, state = STATE_STOPPED)
                } else {
                    info.copy(size = written, state = STATE_DONE)
                }
                downloadDao.updateDownload(info)
            } catch (e: Exception) {
                // A failed file is removed (before its row says so); a stopped one is kept as far as it got.
                if (!stopped) target?.delete()
                if (info != null) {
                    info = info.copy(state = if (stopped) STATE_STOPPED else STATE_FAILED)
                    try {
                        // A failed state update is swallowed so finished() still runs and the
                        // counter still drops.
                        downloadDao.updateDownload(info)
                    } catch (ignored: Exception) {
                    }
                }
                e.printStackTrace()
            } finally {
                finished(info)
            }
        }

        private fun writeHttp(info: DownloadFileInfo, out: OutputStream): Long {
            val builder = Request.Builder().url(info.url!!)
            builder.addCookieHeader(CookieManager.getInstance().getCookie(info.url))
            // These extension calls add the headers from the shown arguments; a null value for one
            // is passed on to its helper.
            builder.addRefererHeader(request.request.cookie)
            builder.addUserAgentHeader(this@DownloadService, request.request.userAgent)
            val newCall = okHttpClient.newCall(builder.build())
            call = newCall
            if (stopped) newCall.cancel()
            newCall.execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${info.url}")
                val body = response.body ?: throw IOException("Empty response for ${info.url}")
                // contentLength() is -1 when the response gives no length; then the size from
                // metadata (possibly -1) is used.
                val total = body.contentLength().let { if (it > 0) it else info.size }
                // A length the HEAD request did not give is stored once the answer tells it.
                val sized = if (info.size <= 0 && total > 0) {
                    info.copy(size = total).also { downloadDao.updateDownload(it) }
                } else {
                    info
                }
                // The sized row is what post() reports, so clients get a percent once the length
                // is known.
                return copy(body.byteStream(), out, sized, total)
            }
        }

        private fun writeDataUrl(url: String, out: OutputStream): Long {
            // A data: url too long for an intent was left in the cache by downloadCoroutine.
            val data = if (url.endsWith(TMP_DOWNLOAD_SUFFIX)) {
                val tmp = File(cacheDir, "tmp_download")
                // The cache file is deleted even if reading it fails, so it is used at most once.
                try {
                    tmp.readText()
                } finally {
                    tmp.delete()
                }
            } else {
                url
            }
            val comma = data.indexOf(',')
            if (comma < 0) throw IOException("Malformed data url")
            val header = data.substring(0, comma)
            val payload = data.substring(comma + 1)
            // Only a header ending in ;base64 is Base64-decoded; any other payload is
            // percent-decoded.
            val bytes = if (header.endsWith(";base64")) {
                Base64.decode(payload, Base64.DEFAULT)
            } else {
                percentDecode(payload)
            }
            out.write(bytes)
            return bytes.size.toLong()
        }

        private fun percentDecode(text: String): ByteArray {
            val bytes = ByteArrayOutputStream(text.length)
            var i = 0
            while (i < text.length) {
                // Needs two characters after % that parse as hex; a lone or malformed % is written
                // as it stands.
                val hex = if (text[i] == '%' && i + 2 < text.length)
                    text.substring(i + 1, i + 3).toIntOrNull(16) else null
                if (hex != null) {
                    bytes.write(hex)
                    i += 3
                } else {
                    // Any other character is written as its UTF-8 bytes.
                    bytes.write(text[i].toString().toByteArray())
                    i++
                }
            }
            return bytes.toByteArray()
        }

        private fun copy(input: InputStream, out: OutputStream, info: DownloadFileInfo, total: Long): Long {
            val buffer = ByteArray(8192)
            var current = 0L
            var lastPost = 0L
            // The stop flag is checked before each read, so a stop ends the loop after at most one
            // more buffer.
            while (!stopped) {
                val read = input.read(buffer)
                if (read < 0) break
                out.write(buffer, 0, read)
                current += read
                val now = System.currentTimeMillis()
                // Progress is reported at most once per 500 ms; lastPost starting at 0 makes the
                // first read report at once.
                if (now - lastPost >= 500) {
                    lastPost = now
                    post(info, current)
                    showProgress(this, current, total)
                }
            }
            return current
        }
    }

    /**
     * The action and extra strings are shared with the code that starts the service; MSG values
     * are shared with its bound clients.
     */
    companion object {
        const val ACTION_START = "com.example.browser.action.download.start"
        const val EXTRA_ROOT = "com.example.browser.extra.download.root"
        const val EXTRA_REQUEST = "com.example.browser.extra.download.request"
        const val EXTRA_METADATA = "com.example.browser.extra.download.metadata"
        /** Sent (package-local) when a download has finished; DownloadCompleteReceiver answers it. */
        const val ACTION_DOWNLOAD_COMPLETE = "com.example.browser.action.download.complete"

        /** Client to service: stop the download whose row id is obj. */
        const val MSG_STOP = 5
        /** Service to the reply Messengers: progress or new state of a row. */
        const val MSG_UPDATE = 1

        /**
         * A data: url ending with this holds its content in the cache file tmp_download instead of
         * in the url.
         */
        private const val TMP_DOWNLOAD_SUFFIX = ";yuzu_tmp_download"
        private const val CHANNEL_SERVICE = "com.example.browser.channel.dl.service"
        private const val CHANNEL_DONE = "com.example.browser.channel.dl.notify2"
        private const val FOREGROUND_ID = Int.MAX_VALUE

        /**
         * Values stored in the row's state column; clients read them from MSG_UPDATE rows.
         */
        private const val STATE_DOWNLOADING = 0
        private const val STATE_DONE = 1
        private const val STATE_STOPPED = 4
        private const val STATE_FAILED = 512
    }
}
