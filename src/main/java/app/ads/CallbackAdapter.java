package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

import util.Helpers;

/**
 * Hands a loaded Google native ad to its NativeAdLoader (target). (The player, Remote Config and
 * event-store callbacks merged in here were library internals and are gone.)
 */
public final class CallbackAdapter implements NativeAd.OnNativeAdLoadedListener {
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        // nativeAd holds the newest ad, and loadedAds keeps every ad loaded through this callback.
        NativeAdLoader target = (NativeAdLoader) this.target;
        Helpers.checkParamNotNull(target, "this$0");
        Helpers.checkParamNotNull(ad, "ad");
        target.nativeAd = ad;
        target.loadedAds.add(ad);
    }
}
