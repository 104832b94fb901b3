package app.listeners;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import consent.ConsentManager;
import consent.ConsentState;

import consent.ConsentRequestListener;

// The consent update callback. (The player callback merged in here was a library internal and is
// gone.)
public final class ConsentUpdateSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Object consentInformation;
    public final Object activity;
    public final Object listener;

    public ConsentUpdateSuccessListener(Object obj, Object obj2, Object obj3) {
        this.consentInformation = obj;
        this.activity = obj2;
        this.listener = obj3;
    }

    /**
     * If a consent form is available, it is loaded and the form listeners settle the outcome.
     * Otherwise consent is marked resolved and success is reported at once.
     */
    @Override
    public final void onConsentInfoUpdateSuccess() {
        ConsentInformation consentInformation = (ConsentInformation) this.consentInformation;
        Activity activity = (Activity) this.activity;
        ConsentRequestListener consentRequestListener = (ConsentRequestListener) this.listener;
        ConsentManager consentManager = ConsentManager.INSTANCE;
        if (consentInformation.isConsentFormAvailable()) {
            // A load failure goes to ConsentFormFailureAndFilesLoader, which marks consent unresolved
            // and reports the error message.
            UserMessagingPlatform.loadConsentForm(activity, new ConsentFormLoadListener(consentInformation, activity, consentRequestListener), new ConsentFormFailureAndFilesLoader(consentRequestListener));
            return;
        }
        ConsentState consentState = ConsentState.INSTANCE;
        ConsentState.consentResolved = true;
        consentRequestListener.onSuccess();
    }
}
