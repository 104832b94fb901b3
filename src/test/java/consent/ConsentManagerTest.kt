/*
 * Tests of ConsentManager's outcome handling: the listener appends "ok" or the error message to
 * outcomes, in the order the calls arrive. Each test idles the main looper before checking, so
 * posted callbacks have run by then. The second test drives ConsentUpdateSuccessListener directly
 * with a ConsentInformation that claims a form is available.
 */
package consent

import android.app.Activity
import android.os.Looper
import app.listeners.AdConsent
import app.listeners.ConsentUpdateSuccessListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The consent request (AdManager.initialize makes it on the splash) over the UMP stand-in, which answers "not required". */
@RunWith(RobolectricTestRunner::class)
class ConsentManagerTest {
    private val outcomes = ArrayList<String?>()
    private val listener = object : ConsentRequestListener {
        override fun onSuccess() {
            outcomes.add("ok")
        }

        override fun onError(message: String?) {
            outcomes.add(message)
        }
    }
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun notRequiredSettlesConsentAndAllowsPersonalisedAds() {
        ConsentManager.requestConsent(activity, listener)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("ok"), outcomes)
        assertTrue(ConsentState.consentResolved)
        assertTrue(AdConsent.consentGiven)
        assertTrue(AdConsent.personalizedAdsAllowed)
    }

    /** A form is due but fails to load: consent stays unresolved and the listener gets the error. */
    @Test
    fun formThatFailsToLoadReportsTheError() {
        // Delegates every method to the real consent information except isConsentFormAvailable,
        // which is forced to true.
        val info = object : ConsentInformation by UserMessagingPlatform.getConsentInformation(activity) {
            override fun isConsentFormAvailable() = true
        }
        // Set to true first, so the false asserted at the end shows that the failure reset it.
        ConsentState.consentResolved = true
        ConsentUpdateSuccessListener(info, activity, listener).onConsentInfoUpdateSuccess()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("No available form can be built."), outcomes)
        assertFalse(ConsentState.consentResolved)
    }
}
