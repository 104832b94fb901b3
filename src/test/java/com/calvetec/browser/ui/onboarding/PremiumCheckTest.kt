/*
 * Checks under Robolectric that the splash leaves the user unpaid unless a purchase passes its
 * check, both when premium was stored earlier and when the store reports purchases that fail. Each
 * test prepares the device through TestDevice, builds SplashActivity and advances the main looper.
 * assertUnpaid then reads the billing helper's acknowledged flow, BrowserState.visible and two
 * preference keys.
 */
package com.calvetec.browser.ui.onboarding

import android.os.Looper
import androidx.preference.PreferenceManager
import apiserver.ApiServer
import app.browser.core.BrowserState
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.calvetec.browser.BrowserApplication
import com.calvetec.browser.billing.PremiumActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import util.TestDevice

/** The premium check the splash makes on every start: only a verified purchase makes a user premium. */
@RunWith(RobolectricTestRunner::class)
class PremiumCheckTest {
    private val server = ApiServer.startForApp()
    private val app = RuntimeEnvironment.getApplication() as BrowserApplication
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    @After
    fun stop() {
        // Test purchases are set on BillingClient itself, not on this instance, so they are
        // cleared to keep one test's purchases out of the next.
        BillingClient.setTestPurchases(null)
        server.stop()
    }

    private fun startSplash(): SplashActivity {
        TestDevice.startup()
        TestDevice.network()
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun assertUnpaid() {
        assertFalse(runBlocking { app.billingContainer.billingHelper.isAcknowledged().first() })
        assertFalse(BrowserState.visible)
        // The defaults are the opposite of the expected values, so a missing key fails: only a
        // stored false here and a stored true below pass.
        assertFalse(prefs.getBoolean("IS_PREMIUM_ACTIVE", true))
        assertTrue(prefs.getBoolean("SHOW_ADS", false))
    }

    @Test
    fun aStoredPremiumFlagWithoutAPurchaseIsClearedAndThePaywallShows() {
        prefs.edit().putBoolean("IS_PREMIUM_ACTIVE", true).putBoolean("SHOW_ADS", false).commit()
        val splash = startSplash()
        idle()
        assertUnpaid()
        splash.openNextScreen()
        assertEquals(PremiumActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun unsignedOrPendingPurchasesTheStoreReportsLeaveTheUserUnpaid() {
        startSplash()
        idle()
        // The first purchase is acknowledged but carries a signature the app does not accept; the
        // second has another purchaseState and no signature at all.
        BillingClient.setTestPurchases(listOf(
            Purchase("""{"productId":"p1y","purchaseState":0,"acknowledged":true,"purchaseToken":"t1"}""", "AAAA"),
            Purchase("""{"productId":"p1m","purchaseState":4,"purchaseToken":"t2"}""", "")))
        // The sleep gives work off the main thread time to take the purchases before the main
        // looper is advanced.
        Thread.sleep(300)
        idle()
        assertUnpaid()
    }
}
