// Stand-in for the AppLovin SDK (not served here): initializeSdk() only reports completion, with an empty
// configuration, on the main looper.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    private AppLovinSdk() {
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public void setMediationProvider(String mediationProvider) {
    }

    public void initializeSdk(SdkInitializationListener listener) {
        if (listener == null) {
            return;
        }
        AppLovinSdkConfiguration configuration = new AppLovinSdkConfiguration() {
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(configuration));
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
