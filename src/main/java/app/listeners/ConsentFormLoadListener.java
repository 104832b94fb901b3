/*
 * Decides, once the consent form has loaded, whether to show it or finish the consent flow. While
 * the status still requires consent, the form is shown with a ConsentDismissListener, which
 * reloads the form after dismissal and so brings control back here. Any other status marks
 * AdConsent as given and reports success to the request listener.
 */
package app.listeners;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import consent.ConsentRequestListener;

import util.Helpers;

public final class ConsentFormLoadListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final Activity activity;
    public final ConsentRequestListener consentRequestListener;
    public final ConsentInformation consentInformation;

    @Override
    // com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadSuccessListener
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        ConsentInformation consentInformation2 = this.consentInformation;
        Activity activity2 = this.activity;
        ConsentRequestListener listener = this.consentRequestListener;
        Helpers.checkParamNotNull(consentInformation2, "$consentInformation");
        Helpers.checkParamNotNull(activity2, "$activity");
        Helpers.checkParamNotNull(listener, "$consentRequestListener");
        // Status 2: consent is still required, so the form is shown
        if (consentInformation2.getConsentStatus() == 2) {
            consentForm.show(activity2, new ConsentDismissListener(consentInformation2, activity2, listener));
        } else {
            AdConsent adConsent = AdConsent.INSTANCE;
            // Every status other than 2 sets this flag, including one where consent was never
            // required.
            AdConsent.consentGiven = true;
            listener.onSuccess();
        }
    }

    public ConsentFormLoadListener(ConsentInformation consentInformation2, Activity activity2, ConsentRequestListener listener) {
        this.consentInformation = consentInformation2;
        this.activity = activity2;
        this.consentRequestListener = listener;
    }
}
