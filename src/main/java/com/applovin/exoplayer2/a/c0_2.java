package com.applovin.exoplayer2.a;

import adinit.AdInitializeListener;

import android.app.Application;

import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import app.listeners.AdManager;

import logging.AdLogger;

import messaging.PendingRequests;

import util.Helpers;

/**
 * a and b are cast to different types in each callback, so an instance fits only the callback it
 * was built for.
 */
public final class c0_2 implements p_2.a_2, AppLovinSdk.SdkInitializationListener, Continuation {
    public final Object a;
    public final Object b;

    public c0_2(Object o, Object o1) {
        this.a = o;
        this.b = o1;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        Application application = (Application) this.a;
        AdInitializeListener adInitializeListener = (AdInitializeListener) this.b;
        AdManager adManager = AdManager.INSTANCE;
        Helpers.checkParamNotNull(application, "$application");
        Helpers.checkParamNotNull(adInitializeListener, "$adInitializeListener");
        AdLogger adLogger = AdLogger.INSTANCE;
        AdLogger.log("applovin");
        // The ready flag is set before AdManager.initialize runs.
        AdManager.appLovinReady = true;
        adManager.initialize(application, adInitializeListener);
    }

    @Override
    public final Object then(Task task) {
        PendingRequests pendingRequests = (PendingRequests) this.a;
        String key = (String) this.b;
        // The removal holds the PendingRequests monitor. The task is passed on unchanged, so its
        // result or failure reaches the next step.
        synchronized (pendingRequests) {
            pendingRequests.requests.remove(key);
        }
        return task;
    }

    @Override
    public final void invoke(Object obj) {
        a_2.j0((b_2.a_2) this.a, (e_2) this.b, (b_2) obj);
    }
}
