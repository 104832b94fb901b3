/*
 * Bridges Google Mobile Ads initialization completion into the app's ad manager. The listener
 * holds the application and init callback it was built with. When the SDK reports completion, it
 * logs the event, marks the ad manager as initialized, and then runs the manager's own initialize
 * with those same two objects.
 */
package app.listeners;

import util.InitCallback;

import android.app.Application;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.logging.AdLogger;

import util.Helpers;

public final class AdMobInitListener implements OnInitializationCompleteListener {
    public final Application application;
    public final InitCallback initListener;

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Application application2 = this.application;
        InitCallback listener = this.initListener;
        Helpers.checkParamNotNull(application2, "$application");
        Helpers.checkParamNotNull(listener, "$adInitializeListener");
        Helpers.checkParamNotNull(initializationStatus, "it");
        AdLogger.INSTANCE.log("admob");
        AdManager adManager = AdManager.INSTANCE;
        // The flag is set before initialize runs, so the manager already counts as initialized
        // during that call.
        AdManager.isInitialized = true;
        adManager.initialize(application2, listener);
    }

    public AdMobInitListener(Application application2, InitCallback listener) {
        this.application = application2;
        this.initListener = listener;
    }
}
