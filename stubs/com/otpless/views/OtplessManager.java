// Stand-in for the OTPless SDK (WhatsApp login; not served here): nothing is shown and start() never calls
// back, so no one is logged in through it.
package com.otpless.views;

import android.app.Activity;

public final class OtplessManager {
    private static OtplessManager instance;

    private OtplessManager() {
    }

    public static synchronized OtplessManager getInstance() {
        if (instance == null) {
            instance = new OtplessManager();
        }
        return instance;
    }

    public void init(Activity activity) {
    }

    // The shipped code calls one argument-less member right after init(); by its place it keeps the SDK's
    // own floating login button hidden (the screen has its own WhatsApp card). The name is inferred.
    public void hideFabButton() {
    }

    public void start(OtplessUserDetailCallback callback) {
    }
}
