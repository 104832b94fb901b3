// Stand-in for Google UMP (not served here): consent is NOT_REQUIRED, ads may be requested, no form is available.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {
    int getConsentStatus();

    boolean isConsentFormAvailable();

    boolean canRequestAds();

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                  OnConsentInfoUpdateSuccessListener successListener,
                                  OnConsentInfoUpdateFailureListener failureListener);

    /** Values of getConsentStatus(). */
    final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
