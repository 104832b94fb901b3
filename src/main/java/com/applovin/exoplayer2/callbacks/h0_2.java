package com.applovin.exoplayer2.callbacks;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.listeners.ConsentFormLoadListener;
import consent.ConsentManager;
import consent.ConsentState;

import consent.ConsentRequestListener;

// The consent update callback. (The player callback merged in here was a library internal and is
// gone.)
public final class h0_2 implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Object a;
    public final Object b;
    public final Object c;

    public h0_2(Object obj, Object obj2, Object obj3) {
        this.a = obj;
        this.b = obj2;
        this.c = obj3;
    }

    /**
     * If a consent form is available, it is loaded and the form listeners settle the outcome.
     * Otherwise consent is marked resolved and success is reported at once.
     */
    @Override
    public final void onConsentInfoUpdateSuccess() {
        ConsentInformation consentInformation = (ConsentInformation) this.a;
        Activity activity = (Activity) this.b;
        ConsentRequestListener consentRequestListener = (ConsentRequestListener) this.c;
        ConsentManager consentManager = ConsentManager.INSTANCE;
        if (consentInformation.isConsentFormAvailable()) {
            // A load failure goes to i0_2, which marks consent unresolved and reports the error
            // message.
            UserMessagingPlatform.loadConsentForm(activity, new ConsentFormLoadListener(consentInformation, activity, consentRequestListener), new i0_2(consentRequestListener));
            return;
        }
        ConsentState consentState = ConsentState.INSTANCE;
        ConsentState.consentResolved = true;
        consentRequestListener.onSuccess();
    }
}
