/*
 * Drives the exit bottom sheet over a bare AppCompatActivity under Robolectric, with one ad
 * placement registered so the sheet's ad slot has a unit to ask for. host() resets shared ad and
 * font state and builds the activity. show() attaches the sheet through the support fragment
 * manager with a listener that counts onExit calls, then drains the main looper so the sheet's
 * view exists before any lookup. Each test clicks a button or turns off SHOW_ADS, then checks the
 * exit count, whether the sheet is still attached and the ad slot. tearDown empties
 * AdManager.config.placements, which is reached statically and outlives each test.
 */
package app.exitdialog

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import analytics.AppFonts
import app.listeners.AdConsent
import app.listeners.AdManager
import androidx.preference.PreferenceManager
import com.calvetec.browser.R
import com.calvetec.browser.foss.activity.NewBrowserActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The exit sheet's exit and stay buttons (its ad slot's units answer "no fill"). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExitAdDialogTest {
    @After
    fun tearDown() = AdManager.config.placements.clear()

    private fun host(): AppCompatActivity {
        // Clears static state that other tests may have left before the activity starts: the
        // AppFonts preferences, the ad container keys (the last test checks they stay empty) and
        // the placements, which are reduced to the one exit placement.
        AppFonts.preferences = null
        AdConsent.adContainerKeys.clear()
        AdManager.config.placements["admob_exit_native"] = AdManager.AdPlacement(primaryIds = listOf("exit-1"))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity object before setup() runs its onCreate, so the
        // activity and the sheet shown over it use R.style.AppTheme.
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    /**
     * Incremented by the listener set in show(). JUnit builds a new test instance for each test,
     * so every test starts at zero.
     */
    private var exits = 0

    /** The sheet shown over activity, its listener counting exits. */
    private fun show(activity: AppCompatActivity): ExitAdDialog {
        val sheet = ExitAdDialog()
        sheet.listener = object : NewBrowserActivity.ExitListener {
            override fun onExit() {
                exits++
            }
        }
        sheet.show(activity.supportFragmentManager, "exit")
        // DialogFragment.show commits its transaction asynchronously. Running the main looper's
        // queued tasks creates the sheet's view, so requireView() works once this returns.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks()
        return sheet
    }

    @Test
    fun exitButtonReachesItsListener() {
        val sheet = show(host())
        sheet.requireView().findViewById<AppCompatButton>(R.id.tvExitApp).performClick()
        shadowOf(Looper.getMainLooper()).runToEndOfTasks()
        assertEquals(1, exits)
        // Either state counts as closed: the dialog may already have been released (null) or only
        // hidden.
        assertTrue(sheet.dialog == null || !sheet.dialog!!.isShowing)
    }

    @Test
    fun stayClosesTheSheetWithoutExiting() {
        val activity = host()
        val sheet = show(activity)
        // The slot waits to be on screen (a CountDownTimer, which Robolectric never runs): nothing is drawn.
        assertEquals(0, sheet.requireView().findViewById<LinearLayout>(R.id.llAdView).childCount)

        sheet.requireView().findViewById<AppCompatButton>(R.id.tvCancel).performClick()
        shadowOf(Looper.getMainLooper()).runToEndOfTasks()

        // Stay removes the fragment but neither calls onExit, sets ExitAdDialog's static dismissed
        // flag, nor finishes the host activity.
        assertEquals(0, exits)
        assertFalse(sheet.isAdded)
        assertFalse(ExitAdDialog.dismissed)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun withAdsOffTheSheetRequestsNoAdAndKeepsItsSlotHidden() {
        val activity = host()
        // commit() writes synchronously, so the sheet shown on the next line already reads
        // SHOW_ADS as false when it builds its view.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("SHOW_ADS", false).commit()
        val sheet = show(activity)
        assertEquals(View.GONE, sheet.requireView().findViewById<LinearLayout>(R.id.llAdView).visibility)
        assertTrue(AdConsent.adContainerKeys.isEmpty()) // with ads on, the slot waiting to load is kept here
    }
}
