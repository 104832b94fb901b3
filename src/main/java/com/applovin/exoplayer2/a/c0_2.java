package com.applovin.exoplayer2.a;

import util.InitCallback;

import android.app.Application;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import app.listeners.AdManager;

import app.logging.AdLogger;

import util.Helpers;

/**
 * AppLovin's initialization callback; a is the Application and b the listener to hand on. (The
 * player and messaging callbacks merged in here were library internals and are gone.)
 */
public final class c0_2 implements AppLovinSdk.SdkInitializationListener {
    public final Object a;
    public final Object b;

    public c0_2(Object o, Object o1) {
        this.a = o;
        this.b = o1;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        Application application = (Application) this.a;
        InitCallback adInitializeListener = (InitCallback) this.b;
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
