/*
 * Reacts to the user closing the consent form by loading the form again, with a fresh
 * ConsentFormLoadListener that rechecks the consent status. Together the two listeners loop: load,
 * show while consent is still required, reload on dismiss, until the status changes and the
 * request listener's onSuccess is called. The FormError passed on dismissal is not inspected. Load
 * failures are routed to ConsentFormFailureAndFilesLoader with the same request listener.
 */
package app.listeners;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import consent.ConsentRequestListener;

import util.Helpers;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final Activity activity;
    public final ConsentRequestListener consentRequestListener;
    public final ConsentInformation consentInformation;

    @Override
    // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        ConsentInformation consentInformation2 = this.consentInformation;
        Activity activity2 = this.activity;
        ConsentRequestListener listener = this.consentRequestListener;
        Helpers.checkParamNotNull(consentInformation2, "$consentInformation");
        Helpers.checkParamNotNull(activity2, "$activity");
        Helpers.checkParamNotNull(listener, "$consentRequestListener");
        UserMessagingPlatform.loadConsentForm(activity2, new ConsentFormLoadListener(consentInformation2, activity2, listener), new ConsentFormFailureAndFilesLoader(listener));
    }

    public ConsentDismissListener(ConsentInformation consentInformation2, Activity activity2, ConsentRequestListener listener) {
        this.consentInformation = consentInformation2;
        this.activity = activity2;
        this.consentRequestListener = listener;
    }
}
