/*
 * Tests the paywall as the splash starts it, expecting the link it carries to reach the browser
 * intent unchanged. Plans reach the screen through the application's single billing helper.
 * storeListsBothPlans sets the store's catalogue and queries it, and splashLoadsPlans then runs
 * the splash's fetchPlans on that helper, so a paywall built afterwards lists the plans. Tests
 * that skip this step get the no-plans dialog. reset and clearStore clear the static BrowserState
 * fields and the catalogue around each test, and the network is switched on before each test so
 * one test's offline state does not carry over.
 */
package com.calvetec.browser.billing

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import app.billing.PlanAdapter
import app.browser.core.BrowserState
import com.android.billingclient.api.BillingClient
import com.calvetec.browser.BrowserApplication
import com.calvetec.browser.foss.activity.NewBrowserActivity
import com.calvetec.browser.ui.onboarding.SplashActivity
import app.onboarding.fetchPlans
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import util.TestDevice

/** The paywall as the splash starts it (PremiumActivity, the incoming link forwarded), with the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {
    /**
     * The cast fails unless the manifest's application class is in use, and the tests need its
     * billing container.
     */
    private val app = RuntimeEnvironment.getApplication() as BrowserApplication
    /**
     * Set as the paywall intent's data, and expected back as the browser intent's data in
     * assertOpenedTheBrowser.
     */
    private val link = Uri.parse("https://example.org/page")

    @Before
    fun reset() {
        BrowserState.tabs = null
        BrowserState.visible = false
        online(true)
    }

    @After
    fun clearStore() {
        // The catalogue is reset after every test as well as before plans are loaded, so no test
        // sees a catalogue that another test set.
        BillingClient.setTestProductDetails(null)
        BrowserState.tabs = null
        BrowserState.visible = false
    }

    private fun online(on: Boolean) = TestDevice.network(on)

    private fun storeListsBothPlans() {
        BillingClient.setTestProductDetails(null) // the stand-in store's catalogue
        // The store's answer to the helper's query (the helper is one per process).
        runBlocking { app.billingContainer.billingHelper.querySkuDetailsAsync() }
    }

    /** The splash's plan loading (fetchPlans, on the application's billing helper). */
    private fun splashLoadsPlans() {
        storeListsBothPlans()
        // The splash is only built, not set up. fetchPlans is called directly once the helper is
        // assigned, with none of the splash's own startup.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).get()
        splash.premiumRepository = app.billingContainer.billingHelper
        runBlocking { splash.fetchPlans() }
    }

    /**
     * Each call builds a fresh, resumed paywall whose intent carries link as its data.
     */
    private fun paywall(): PremiumActivity = Robolectric.buildActivity(PremiumActivity::class.java,
        Intent(app, PremiumActivity::class.java).setData(link)).setup().get()

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun assertOpenedTheBrowser(paywall: PremiumActivity) {
        // nextStartedActivity takes the intent off the queue, so each call checks only the next
        // one started.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(NewBrowserActivity::class.java.name, next.component!!.className)
        assertEquals(link, next.data)
        assertTrue(paywall.isFinishing)
    }

    @Test
    fun showsTheStorePlansWithTheSecondPreselected() {
        splashLoadsPlans()
        val paywall = paywall()
        val plans = (paywall.binding.recyclerList.adapter as PlanAdapter).plans
        assertEquals(listOf("p1m", "p1y"), plans.map { it.sku })
        assertEquals(listOf("Monthly", "Yearly"), plans.map { it.title })
        assertEquals(listOf("$4.99", "$29.99"), plans.map { it.price })
        // The store's two products keep their order. Only the second has an original price, and it
        // starts selected.
        assertEquals(listOf("", "$59.99"), plans.map { it.originalPrice })
        assertEquals(listOf(false, true), plans.map { it.isSelected })
        assertTrue(plans[1].bestBuy)
        assertEquals("0 people went PRO this Week", paywall.binding.firstText.text.toString())
        assertEquals(View.GONE, paywall.binding.contentLayout.visibility)
    }

    @Test
    fun noPlansShowTheDialogWhoseCancelOpensTheBrowser() {
        // No plans were loaded in this test, so building the paywall is enough to bring up the
        // dialog.
        val paywall = paywall()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Unable to fetch plans", shadowOf(dialog).title.toString())
        // The dialog cannot be cancelled, so its buttons are the only ways out, and the negative
        // button leads to the browser.
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // idle(0) runs tasks already due without moving the clock.
        idle(0)
        assertOpenedTheBrowser(paywall)
    }

    @Test
    fun tryAgainLoadsThePlansOnceTheStoreHasThem() {
        val paywall = paywall()
        // The catalogue is loaded only after the dialog appears, so "Try again" has to query the
        // store again.
        storeListsBothPlans()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Polls up to 50 × 100 ms because the adapter is set only once the retry's answer arrives.
        // Each pass sleeps, then runs the main-looper tasks that are due.
        repeat(50) { if (paywall.binding.recyclerList.adapter == null) { Thread.sleep(100); idle(0) } }
        assertEquals(2, paywall.binding.recyclerList.adapter!!.itemCount)
        assertEquals(View.GONE, paywall.binding.progressBar.visibility)
    }

    @Test
    fun purchaseOfflineShowsTheToast() {
        splashLoadsPlans()
        val paywall = paywall()
        // The network goes off after the paywall is built, so only the purchase click sees it
        // offline.
        online(false)
        paywall.binding.actionButton.performClick()
        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast())
        // The button stays enabled when the purchase is refused before any billing flow starts.
        assertTrue(paywall.binding.actionButton.isEnabled)
    }

    @Test
    fun purchaseOnlineLaunchesTheBillingFlowForTheSelectedPlan() {
        splashLoadsPlans()
        val paywall = paywall()
        val list = paywall.binding.recyclerList
        // Measuring and laying out the list at 1080×1920 creates its view holders, so position 0
        // can be found.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        (list.findViewHolderForAdapterPosition(0) as PlanAdapter.PlanViewHolder).binding.card.performClick()
        assertEquals(listOf(true, false), (list.adapter as PlanAdapter).plans.map { it.isSelected })
        paywall.binding.actionButton.performClick()
        // isMonthlyPlan follows the card chosen above, which is the first plan.
        assertTrue(paywall.isMonthlyPlan)
        // The button is disabled while the billing flow is under way.
        assertFalse(paywall.binding.actionButton.isEnabled)
        // The stand-in store answers BILLING_UNAVAILABLE and no purchase.
        assertTrue(ShadowLog.getLogsForTag("a").any { it.msg.startsWith("BillingResult [3]") })
        // After the store's answer, a short sleep and three seconds of looper time let the screen
        // enable the button again.
        Thread.sleep(300); idle(3)
        assertTrue(paywall.binding.actionButton.isEnabled)
    }

    @Test
    fun backCloseAndTheBrowserButtonOpenTheBrowser() {
        // Back, the left close icon and the right icon each must finish the paywall and start the
        // browser with the link. Each path gets a fresh paywall because the previous one is
        // already finishing.
        paywall().let { it.onBackPressedDispatcher.onBackPressed(); assertOpenedTheBrowser(it) }
        paywall().let {
            idle(0)
            val close = it.binding.leftIcon // a free user's only way out on screen: shown, sized, with its icon
            assertTrue(close.isShown && close.width > 0 && close.height > 0 && close.drawable != null)
            close.performClick(); assertOpenedTheBrowser(it)
        }
        paywall().let { it.binding.rightIcon.performClick(); assertOpenedTheBrowser(it) }
    }

    @Test
    fun manageSubscriptionsLinkOpensThePlayStorePage() {
        val paywall = paywall()
        val text = paywall.binding.thirdText.text as Spanned
        val span = text.getSpans(0, text.length, URLSpan::class.java).single()
        // Calling the span's onClick directly starts the same view intent a tap on the text would.
        span.onClick(paywall.binding.thirdText)
        val next = shadowOf(app).nextStartedActivity
        assertNotNull(next)
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("http://play.google.com/store/account/subscriptions", next.dataString)
    }
}
