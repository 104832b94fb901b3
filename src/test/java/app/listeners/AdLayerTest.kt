/*
 * Tests two behaviours of the ad layer on a bare themed activity. A premium user's native
 * placement is hidden without any ad request. The app open and rewarded interstitial chains each
 * try their three units once, in order, even when a unit that timed out answers later. setUp
 * clears the static font and placement state before building the activity, and tearDown clears the
 * placements again.
 */
package app.listeners

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import analytics.AppFonts
import com.calvetec.browser.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The ad facade's premium check (the screens' slots and the splash interstitial are tested where they run). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdLayerTest {
    private lateinit var controller: ActivityController<AppCompatActivity>
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        AppFonts.preferences = null
        AdManager.config.placements.clear()
        controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
    }

    @After
    fun tearDown() {
        AdManager.config.placements.clear()
    }

    private fun runMainLooper() = shadowOf(Looper.getMainLooper()).runToEndOfTasks()

    @Test
    fun premiumUserGetsNoAdRequest() {
        // Both flags are on, so the test shows that the premium flag wins over SHOW_ADS.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putBoolean("SHOW_ADS", true).putBoolean("IS_PREMIUM_ACTIVE", true).commit()
        AdManager.config.placements["admob_history_native"] =
            AdManager.AdPlacement(primaryIds = listOf("history-1"))
        val slot = FrameLayout(activity)
        // The looper is drained before the call, so anything queued afterwards could only come
        // from showNativeAd.
        runMainLooper()

        AdManager.showNativeAd(activity, activity, "admob_history_native", null, activity.lifecycle, slot)

        // The stand-in SDK answers a request by posting "no fill" to the main looper: nothing was
        // posted, so nothing was requested, and the slot is hidden at once.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle)
        assertEquals(View.GONE, slot.visibility)
    }

    @Test
    fun aUnitThatTimedOutDoesNotMoveTheChainAgainWhenItsAnswerComesLate() {
        // Three units with the same provider leave the chain two units to move on to after u1.
        val appOpen = app.ads.AppOpenChainManager().apply { adUnits += listOf("u1", "u2", "u3"); providers += listOf("admob", "admob", "admob") }
        // The timer never runs by the clock; its onFinish is called by hand below to force the
        // timeout.
        appOpen.timer = app.ads.AppOpenRetryTimer("open", appOpen, activity, 60_000, 1_000)
        appOpen.loadAd(activity, "open", "u1", appOpen.timer)
        appOpen.timer!!.onFinish() // u1 times out; its "no fill" is still on its way
        // Idling delivers u1's late "no fill" together with whatever the timeout started for the
        // next unit.
        shadowOf(Looper.getMainLooper()).idle()
        val rewarded = app.ads.RewardedInterstitialManager().apply { adUnits += listOf("u1", "u2", "u3"); providers += listOf("admob", "admob", "admob") }
        rewarded.timer = app.ads.RewardedInterstitialTimer("rewarded", rewarded, activity, 60_000, 1_000)
        rewarded.loadAd("rewarded", "u1", activity, rewarded.timer)
        rewarded.timer!!.onFinish()
        shadowOf(Looper.getMainLooper()).idle()
        // Each log line carries its unit after " ==== ". Exactly one attempt per unit, in order,
        // shows that u1's late answer did not advance the chain a second time.
        for (messages in listOf(appOpen.messages, rewarded.messages)) {
            assertEquals(listOf("u1", "u2", "u3"), messages.map { it.split(" ==== ")[1] })
        }
    }
}
