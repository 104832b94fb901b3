package com.calvetec.browser

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import apiserver.ApiServer
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import util.TestDevice

/**
 * Starts the program as Android would: the Application from the manifest, its content providers
 * (App Startup), a network that reaches the internet, the API server stand-in, then the launcher
 * intent. Runs the main looper until the first screen settles, prints the activity in front and
 * saves a screenshot of its window to target/screens/start.png.
 * `mvn -B test -Dtest=ProgramStartTest` is the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStartTest {
    private val server = ApiServer.startForApp()

    @After
    fun stopServer() = server.stop()

    @Test
    fun launcherIntentOpensTheFirstScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue("application was ${app.javaClass}", app is BrowserApplication)
        TestDevice.startup()
        TestDevice.network()

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertNotNull("no launcher activity in the manifest", launch)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch!!.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(cls, Intent(launch)).setup().get()
        repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        val next = shadowOf(app).nextStartedActivity?.component?.className
        println("START front activity: ${activity.javaClass.name}" + (next?.let { " (it started $it)" } ?: ""))
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        File("target/screens").mkdirs()
        FileOutputStream("target/screens/start.png").use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START screenshot target/screens/start.png ${root.width}x${root.height}")
        assertTrue((activity as ComponentActivity).lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
    }
}
