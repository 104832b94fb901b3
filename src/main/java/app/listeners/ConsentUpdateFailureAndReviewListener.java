package app.listeners;

import android.widget.Toast;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import consent.ConsentManager;
import consent.ConsentState;

import consent.ConsentRequestListener;

/**
 * A single field a holds whichever receiver the called interface method expects. Each method casts
 * a to a different type, so an instance must only be used through the interface that matches the
 * object it was built with. (The upload, player and remote-config callbacks merged in here were
 * library internals and are gone.)
 */
public final class ConsentUpdateFailureAndReviewListener implements ConsentInformation.OnConsentInfoUpdateFailureListener, OnCompleteListener {
    public final Object a;

    public ConsentUpdateFailureAndReviewListener(Object obj) {
        this.a = obj;
    }

    /**
     * Shows the thank-you toast when the task completes, whatever its outcome.
     */
    @Override
    public final void onComplete(Task task) {
        NewBrowserActivity newBrowserActivity = (NewBrowserActivity) this.a;
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        Toast.makeText(newBrowserActivity, "Thanks for giving your feedback! :)", 0).show();
    }

    /**
     * Marks consent unresolved and passes only the form error message to the listener. The error
     * code is not forwarded.
     */
    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        ConsentRequestListener consentRequestListener = (ConsentRequestListener) this.a;
        ConsentManager consentManager = ConsentManager.INSTANCE;
        ConsentState consentState = ConsentState.INSTANCE;
        ConsentState.consentResolved = false;
        String message = formError.getMessage();
        formError.getErrorCode();
        consentRequestListener.onError(message);
    }
}
