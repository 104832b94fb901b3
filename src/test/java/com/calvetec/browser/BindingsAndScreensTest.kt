/*
 * Runs two sweeps over the app's UI under Robolectric, with the API server started for each test
 * instance. The first sweep inflates each listed layout through DataBindingUtil and compares the
 * result with its expected binding class. The second builds every activity the package manager
 * lists for the app, with the extras its callers pass, runs its main looper for two seconds, then
 * pauses, stops and destroys it. Both sweeps collect failures into one list, so a single run
 * reports them all. reset stops the server and clears static state these screens set: tabs, ad
 * initialisation, font preferences and consent flags.
 */
package com.calvetec.browser

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import analytics.AppFonts
import apiserver.ApiServer
import app.binding.*
import app.browser.TabManager
import app.listeners.AdManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import util.TestDevice

/** The data-binding mapper's layouts, and every activity the manifest declares, opened as the app opens them. */
@RunWith(RobolectricTestRunner::class)
class BindingsAndScreensTest {
    /**
     * The server is started per test instance and stopped in reset, so each test has its own.
     */
    private val server = ApiServer.startForApp()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        server.stop()
        TabManager.tabs.clear()
        AdManager.isInitialized = false
        AppFonts.preferences = null
        AppFonts.sharedPreferences = null
        consent.ConsentManager.requested = false
        consent.ConsentState.consentResolved = false
    }

    @Test
    fun everyMappedLayoutInflatesIntoTheBindingTheMapperNames() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val parent = FrameLayout(activity)
        val expected = mapOf(
            R.layout.activity_home_screen to PagerLayoutBinding::class.java,
            R.layout.activity_main to MainLayoutBinding::class.java,
            R.layout.bottom_sheet_search_engine_options to HomeItemBinding::class.java,
            R.layout.dialog_home_drawer to MenuListBindingImpl::class.java,
            R.layout.dialog_tabs_more_options to CardMenuBinding::class.java,
            R.layout.fragment_auth_home to DialogButtonsBinding::class.java,
            R.layout.fragment_edit_profile to ProfileFragmentBindingImpl::class.java,
            R.layout.fragment_history to ToolbarContainerBindingImpl::class.java,
            R.layout.fragment_home to ListActivityBinding::class.java,
            R.layout.fragment_settings to ToolbarListBinding::class.java,
            R.layout.item_menu_items to MenuItemBindingImpl::class.java,
            R.layout.item_premium to SelectableCardBindingImpl::class.java,
            R.layout.item_simple_tool_bar_with_blue_bg to IconRowBinding::class.java,
            R.layout.item_two_tv_vertical_with_radio to SettingsSwitchItemBinding::class.java,
            R.layout.layout_empty_state to EmptyStateBindingImpl::class.java,
            R.layout.search_options to HomeCardBinding::class.java)
        // mapNotNull keeps only the failures, each named by the layout's resource entry name.
        val wrong = expected.mapNotNull { (id, cls) ->
            val name = activity.resources.getResourceEntryName(id)
            try {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(activity.layoutInflater, id, parent, false)
                // Bindings run now, so errors in binding expressions are raised inside the try.
                binding.executePendingBindings()
                // Besides the class, bind on the root must return the same instance, which shows
                // the binding is attached to its root view.
                if (binding.javaClass == cls && DataBindingUtil.bind<ViewDataBinding>(binding.root) === binding) null
                else "$name gave ${binding.javaClass.simpleName}"
            } catch (e: Exception) {
                "$name: $e"
            }
        }
        // Comparing against an empty list puts every failure into the assertion message.
        assertEquals(emptyList<String>(), wrong)
    }

    @Test
    fun everyDeclaredActivityOpens() {
        // The file manager's screens ask about the first external volume, with all-files access granted.
        TestDevice.storage()
        TestDevice.startup()
        // A small file in the app's files directory gives the text reader and video screens a path
        // that exists.
        val text = File(app.filesDir, "note.txt").apply { writeText("note") }
        // The extras their callers always pass (StorageActivity, ObservedFilesActivity, NormalFilePickActivity).
        val extras = mapOf<String, Intent.() -> Unit>(
            "com.example.fileexplorer.activity.TextReaderActivity" to { putExtra("txtPath", text.path) },
            "com.example.fileexplorer.activity.VideoViewActivity" to { putExtra("videoPath", text.path) })
        // Left out: AudioPlayerActivity plays the file StorageActivity or AudioPickActivity hands it
        // (audioPath, audioName), which Robolectric's player must know first; MediaPickersTest opens it so.
        val skipped = setOf("com.example.fileexplorer.AudioPlayerActivity")
        // GET_ACTIVITIES fills the activities array from the app's manifest, and the !! requires
        // that array to be present.
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
        // Throwable rather than Exception is caught, so linkage and initialisation errors are
        // reported for one activity instead of ending the sweep. The cause is appended when there
        // is one.
        val failed = declared.map { it.name }.filter { it !in skipped }.mapNotNull { name ->
            try {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(name) as Class<out Activity>
                // Extras are looked up by class name. A class with no entry gets a bare explicit
                // intent.
                val controller = Robolectric.buildActivity(cls, Intent(app, cls).apply { extras[name]?.invoke(this) }).setup()
                // Two seconds of looper time let posted and delayed startup work run while the
                // activity is resumed.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                // Closing the activity through its lifecycle also catches failures in onPause,
                // onStop and onDestroy.
                controller.pause().stop().destroy()
                null
            } catch (e: Throwable) {
                "$name: $e" + (e.cause?.let { " / $it" } ?: "")
            }
        }
        assertEquals(emptyList<String>(), failed)
    }
}
