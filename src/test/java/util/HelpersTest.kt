/*
 * Tests for the Helpers utilities and two small app classes. They cover the message and stack
 * trace of the null checks, null-first and case-ignoring name order, the Authorization header
 * added by AuthInterceptor through a hand-built chain, and a "raw:" Downloads document uri that is
 * copied to a readable file. The last test serves that uri through FakeMedia, registered as the
 * downloads documents provider.
 */
package util

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ProviderInfo
import android.provider.DocumentsContract
import app.fileexplorer.FileListItemNameComparator
import app.model.FileListItem
import app.network.AuthInterceptor
import com.example.fileexplorer.activity.MediaPickersTest.FakeMedia
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HelpersTest {

    /**
     * A wrapper so that the message and the top stack frame name this method and class rather than
     * a Helpers method.
     */
    private fun receives(url: String?) = Helpers.checkParamNotNull(url, "url")

    @Test
    fun nullParameterNamesTheCallerAndTheParameter() {
        receives("https://example.com/")
        try {
            receives(null)
            fail("no exception")
        } catch (e: NullPointerException) {
            assertEquals("Parameter specified as non-null is null: method util.HelpersTest.receives, parameter url", e.message)
            // the trace starts at the caller, not inside Helpers
            assertEquals("receives", e.stackTrace[0].methodName)
        }
    }

    @Test
    fun throwIfNotNullNamedThrowsOnNullOnly() {
        // A non-null value must pass without throwing.
        Helpers.throwIfNotNullNamed("x", "binding.rvLanguage")
        try {
            Helpers.throwIfNotNullNamed(null, "binding.rvLanguage")
            fail("no exception")
        } catch (e: NullPointerException) {
            assertEquals("binding.rvLanguage must not be null", e.message)
        }
    }

    @Test
    fun nullsSortFirstAndNamesIgnoreCase() {
        assertTrue(Helpers.compareNullable(null, "a") < 0)
        assertEquals(0, Helpers.compareNullable("b", "b"))
        val items = listOf(FileListItem("beta"), FileListItem("Alpha"), FileListItem(null), FileListItem("alpha2"))
        val sorted = items.sortedWith(FileListItemNameComparator()).map { it.filename }
        // Nulls come first and case is ignored: "Alpha" sorts before "alpha2" because it is a
        // prefix of it, and both sort before "beta".
        assertEquals(listOf(null, "Alpha", "alpha2", "beta"), sorted)
    }

    @Test
    fun authInterceptorAddsTheBearerToken() {
        var seen: Request? = null
        val request = Request.Builder().url("https://api.service.example/api/v1/x").build()
        // Only request() and proceed() are used. proceed records the request it was given and
        // answers 200, and call() throws, so the interceptor must not touch the call.
        val chain = object : Interceptor.Chain {
            override fun request() = request
            override fun proceed(request: Request): Response {
                seen = request
                return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK").build()
            }
            override fun connection(): Connection? = null
            override fun call(): Call = throw UnsupportedOperationException()
            override fun connectTimeoutMillis() = 0
            override fun withConnectTimeout(timeout: Int, unit: TimeUnit) = this
            override fun readTimeoutMillis() = 0
            override fun withReadTimeout(timeout: Int, unit: TimeUnit) = this
            override fun writeTimeoutMillis() = 0
            override fun withWriteTimeout(timeout: Int, unit: TimeUnit) = this
        }
        AuthInterceptor("tok123").intercept(chain)
        // The token is sent as "Bearer " plus the value passed to the constructor.
        assertEquals("Bearer tok123", seen!!.header("Authorization"))
    }

    /** A file picked from Downloads through the documents UI has a "raw:" id, a path, not a number: it is copied instead. */
    @Test
    fun aRawDownloadsDocumentIsCopiedToTheCache() {
        val app = RuntimeEnvironment.getApplication()
        val authority = "com.android.providers.downloads.documents"
        val pm = shadowOf(app.packageManager)
        // DocumentsContract only treats the uri as a document uri if its authority belongs to a
        // provider that declares PROVIDER_INTERFACE, so both the provider and the filter are
        // registered.
        pm.addOrUpdateProvider(ProviderInfo().apply { this.authority = authority; packageName = app.packageName; name = FakeMedia::class.java.name })
        pm.addIntentFilterForProvider(ComponentName(app, FakeMedia::class.java), IntentFilter(DocumentsContract.PROVIDER_INTERFACE))
        Robolectric.setupContentProvider(FakeMedia::class.java, authority)
        val uri = DocumentsContract.buildDocumentUri(authority, "raw:/storage/emulated/0/Download/x.jpg")
        // The resolver returns these bytes for the uri. The raw path inside it does not exist
        // here, so reading "jpeg" from the result shows that a copy was made.
        shadowOf(app.contentResolver).registerInputStream(uri, "jpeg".byteInputStream())
        assertEquals("jpeg", java.io.File(Helpers.getFilePathFromUri(app, uri)!!).readText())
    }
}
