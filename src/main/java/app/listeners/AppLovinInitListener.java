package app.listeners;

import util.InitCallback;

import android.app.Application;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import app.logging.AdLogger;

import util.Helpers;

/**
 * AppLovin's initialization callback; application is the Application and listener the listener to
 * hand on. (The player and messaging callbacks merged in here were library internals and are gone.)
 */
public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    public final Object application;
    public final Object listener;

    public AppLovinInitListener(Object o, Object o1) {
        this.application = o;
        this.listener = o1;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        Application application = (Application) this.application;
        InitCallback adInitializeListener = (InitCallback) this.listener;
        AdManager adManager = AdManager.INSTANCE;
        Helpers.checkParamNotNull(application, "$application");
        Helpers.checkParamNotNull(adInitializeListener, "$adInitializeListener");
        AdLogger adLogger = AdLogger.INSTANCE;
        AdLogger.log("applovin");
        // The ready flag is set before AdManager.initialize runs.
        AdManager.appLovinReady = true;
        adManager.initialize(application, adInitializeListener);
    }
}
