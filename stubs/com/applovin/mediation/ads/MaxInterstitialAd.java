// Stand-in for AppLovin MAX (not served here): loadAd() reports "no fill" to the listener on the main looper; never
// ready, so showAd() shows nothing.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // The listener is read when the failure is delivered, so one set right after loadAd() is told.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, new NoFillError());
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }
}
