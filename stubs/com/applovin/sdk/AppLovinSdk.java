// Stand-in for the AppLovin SDK (not served here): only the initialization listener type.
package com.applovin.sdk;

public final class AppLovinSdk {
    private AppLovinSdk() {
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
