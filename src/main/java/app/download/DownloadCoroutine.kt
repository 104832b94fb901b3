/*
 * Passes a data: URL to DownloadService through a cache file. The URL text is written to
 * tmp_download while, if the request has no name, a file name is built on the IO dispatcher from
 * the root folder; both run as async children of the caller's scope. Once the write succeeds, the
 * service is started with a request whose URL keeps only the media-type prefix plus a
 * ;yuzu_tmp_download marker. DownloadCoroutine lets Java callers launch this in GlobalScope.
 */
package app.download

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.storage.SearchUrlBuilder
import app.transfer.FileMetadata
import app.transfer.NamedRequest
import com.calvetec.browser.download.service.DownloadService
import download.ContentDisposition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal suspend fun CoroutineScope.downloadCoroutine(
        context: Context,
        request: NamedRequest,
        rootUri: Uri,
        extraMetadata: FileMetadata?
) {
    val dataUri = request.url

    try {
        // One fixed file name in the cache directory, so each call writes over the last.
        val tmpDownload = File(context.cacheDir, "tmp_download")
        // Wait for the write (await below) before the service is started, so it never reads a
        // partial file.
        val job = async {
            // runCatching holds a write failure in the Result; getOrThrow below rethrows it, and
            // only an IOException is caught at the end.
            runCatching {
                FileOutputStream(tmpDownload).use { fos ->
                    fos.write(dataUri.toByteArray(Charsets.UTF_8))
                }
            }
        }
        // The name lookup runs alongside the write and only when the request has no name.
        val fileNameDeferred = if (request.name == null) {
            async(Dispatchers.IO) {
                val dir = SearchUrlBuilder.documentFileFromUri(rootUri, context)
                // If the folder cannot be resolved this yields null, and the request below then
                // keeps request.name, which is null too.
                dir?.let { ContentDisposition.buildFileName(it, request.url, null, null, null) }
            }
        } else {
            null
        }
        job.await().getOrThrow()

        val service = Intent(context, DownloadService::class.java)
        service.action = "com.example.browser.action.download.start"
        service.putExtra("com.example.browser.extra.download.root", rootUri)
        // For "data:text/plain;base64,AAAA" the first ';' is at index 15, giving
        // "data:text/plain;yuzu_tmp_download"; with no ';' the cut is at the first ','. With
        // neither, indexOf returns -1 and substring throws StringIndexOutOfBoundsException, which
        // the IOException handler does not catch.
        service.putExtra("com.example.browser.extra.download.request", NamedRequest("${dataUri.substring(0, dataUri.indexOf(';').let { if (it < 0) dataUri.indexOf(',') else it })};yuzu_tmp_download", fileNameDeferred?.await() ?: request.name, request.request))
        service.putExtra("com.example.browser.extra.download.metadata", extraMetadata)
        context.startService(service)
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

/**
 * Java entry to [downloadCoroutine] (DialogActionListener, for data: urls too long for an intent):
 * [start] runs it in the application-wide scope, so it outlives the dialog.
 */
@OptIn(DelicateCoroutinesApi::class)
class DownloadCoroutine(
        private val context: Context,
        private val request: NamedRequest,
        private val rootUri: Uri,
        private val metadata: FileMetadata?
) {
    /**
     * applicationContext keeps the coroutine from holding on to an Activity.
     */
    fun start(): Job = GlobalScope.launch(Dispatchers.IO) {
        downloadCoroutine(context.applicationContext, request, rootUri, metadata)
    }
}
