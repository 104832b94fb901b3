// Stand-in for Google Mobile Ads (not served here): load() answers "no fill" on the main looper.
package com.google.android.gms.ads.rewardedinterstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedInterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            RewardedInterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")));
    }
}
