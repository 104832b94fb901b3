package consent

import android.app.Activity
import app.listeners.AdConsent
import app.listeners.ConsentUpdateFailureAndReviewListener
import app.listeners.ConsentUpdateSuccessListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * Asks the UMP SDK for the user's consent state before ads are requested. The update callbacks
 * (ConsentUpdateSuccessListener, ConsentUpdateFailureAndReviewListener) show the consent form when
 * one is available and tell the listener how it ended;
 * when consent is settled, AdConsent records whether personalised ads may be requested.
 */
object ConsentManager {
    /** Set once a request was made this run; ads go on whatever its outcome. */
    @JvmField
    var requested: Boolean = false

    fun requestConsent(activity: Activity, listener: ConsentRequestListener) {
        requested = true
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        val params = ConsentRequestParameters.Builder().build()
        val recordingListener = object : ConsentRequestListener {
            override fun onSuccess() {
                AdConsent.consentGiven = true
                AdConsent.personalizedAdsAllowed =
                    consentInformation.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED
                listener.onSuccess()
            }

            override fun onError(message: String?) {
                AdConsent.personalizedAdsAllowed = false
                listener.onError(message)
            }
        }
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            ConsentUpdateSuccessListener(consentInformation, activity, recordingListener),
            ConsentUpdateFailureAndReviewListener(recordingListener)
        )
    }
}
