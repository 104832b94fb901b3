package util

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.FileProvider
import androidx.startup.InitializationProvider
import com.sun.net.httpserver.HttpServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetSocketAddress

/** What a device gives the app, set up alike for the tests: a network, App Startup, storage, a web site. */
object TestDevice {
    /** The active network reaches the internet (with false: it has none). */
    fun network(internet: Boolean = true) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        if (internet) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** The manifest's App Startup provider, installed as Android would. */
    fun startup() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
    }

    /**
     * An external volume (Environment.isExternalStorageManager() asks about the first one) with all-files
     * access granted; FileProvider keeps its roots from the first test statically, and each test has a new
     * storage folder, so they are forgotten.
     */
    fun storage() {
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** A local web site (not started) with a 16-byte text file, a file that fails (500) and one that takes 10 s. */
    fun downloadSite(): HttpServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/report.txt") { ex ->
            val body = "quarterly report".toByteArray()
            ex.responseHeaders.add("Content-Type", "text/plain")
            ex.sendResponseHeaders(200, if (ex.requestMethod == "HEAD") -1 else body.size.toLong())
            if (ex.requestMethod != "HEAD") ex.responseBody.write(body)
            ex.close()
        }
        server.createContext("/broken.bin") { ex -> ex.sendResponseHeaders(500, -1); ex.close() }
        server.createContext("/slow.bin") { ex ->
            ex.sendResponseHeaders(200, 0)
            try { repeat(500) { ex.responseBody.write(ByteArray(1000)); ex.responseBody.flush(); Thread.sleep(20) } } catch (e: Exception) {}
            ex.close()
        }
        return server
    }
}
