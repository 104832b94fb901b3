/*
 * Builds an ordered list of ad unit ids on an AdUnitRequester and starts a request for one of
 * them. The constructor only stores its arguments. run appends the primary ids, then the secondary
 * ids, then the fallback id to adLoader.adUnits, and appends matching entries to
 * adLoader.adProviders so each position names the provider for that id. It then stores a new
 * AdUnitRequestTimer in adLoader.timer and passes that timer, with the unit at index
 * adRequestsCompleted, to loadAdUnit.
 */
package app.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import interstitial.AdRequestCallback;
import util.Helpers;

public final class AdUnitLoadTask implements Runnable {
    public final List primaryAdUnitIds;
    public final AdUnitRequester adLoader;
    public final String primaryAdUnitProvider;
    public final List secondaryAdUnitIds;
    public final String secondaryAdUnitProvider;
    public final String fallBackId;
    public final int requestTimeout;
    public final String adName;
    public final Activity activity;
    public final AdRequestCallback adCallback;

    public AdUnitLoadTask(List primaryAdUnitIds, AdUnitRequester adLoader, String primaryAdUnitProvider, List secondaryAdUnitIds, String secondaryAdUnitProvider, String fallBackId, int requestTimeout, String adName, Activity activity, AdRequestCallback adCallback) {
        this.primaryAdUnitIds = primaryAdUnitIds;
        this.adLoader = adLoader;
        this.primaryAdUnitProvider = primaryAdUnitProvider;
        this.secondaryAdUnitIds = secondaryAdUnitIds;
        this.secondaryAdUnitProvider = secondaryAdUnitProvider;
        this.fallBackId = fallBackId;
        this.requestTimeout = requestTimeout;
        this.adName = adName;
        this.activity = activity;
        this.adCallback = adCallback;
    }

    @Override
    public final void run() {
        List primaryAdUnitIds = this.primaryAdUnitIds;
        AdUnitRequester adLoader = this.adLoader;
        String primaryAdUnitProvider = this.primaryAdUnitProvider;
        List secondaryAdUnitIds = this.secondaryAdUnitIds;
        String secondaryAdUnitProvider = this.secondaryAdUnitProvider;
        String fallBackId = this.fallBackId;
        int requestTimeout = this.requestTimeout;
        String adName = this.adName;
        Activity activity = this.activity;
        AdRequestCallback adCallback = this.adCallback;
        // Every reference field except adCallback goes through Helpers.checkParamNotNull before
        // either list is modified.
        Helpers.checkParamNotNull(primaryAdUnitIds, "$primaryAdUnitIds");
        Helpers.checkParamNotNull(adLoader, "this$0");
        Helpers.checkParamNotNull(primaryAdUnitProvider, "$primaryAdUnitProvider");
        Helpers.checkParamNotNull(secondaryAdUnitIds, "$secondaryAdUnitIds");
        Helpers.checkParamNotNull(secondaryAdUnitProvider, "$secondaryAdUnitProvider");
        Helpers.checkParamNotNull(fallBackId, "$fallBackId");
        Helpers.checkParamNotNull(adName, "$adName");
        Helpers.checkParamNotNull(activity, "$activity");
        String adUnitId;
        // Each id adds exactly one entry to both lists, so both lists grow by the same amount.
        // With two primary ids and one secondary id, the providers appended are primary, primary,
        // secondary.
        for (final String s : (List<String>) primaryAdUnitIds) {
            adLoader.adUnits.add(s);
            adLoader.adProviders.add(primaryAdUnitProvider);
        }
        for (final String s : (List<String>) secondaryAdUnitIds) {
            adLoader.adUnits.add(s);
            adLoader.adProviders.add(secondaryAdUnitProvider);
        }
        // The fallback id goes after every primary and secondary id appended here. The provider
        // string added below is its matching entry.
        adLoader.adUnits.add(fallBackId);
        ArrayList<String> adProviders = adLoader.adProviders;
        adUnitId = "ADMOB";
        // Locale.ROOT makes the lowercasing independent of the device locale, so the provider
        // entry is "admob" on every device.
        adUnitId = adUnitId.toLowerCase(Locale.ROOT);
        Helpers.checkNotNullNamed(adUnitId, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        adProviders.add(adUnitId);
        // The int timeout is widened to long and passed as both long arguments of the timer.
        long timeoutMillis = requestTimeout;
        adLoader.timer = new AdUnitRequestTimer(adName, adLoader, activity, adCallback, timeoutMillis, (long)timeoutMillis);
        // adRequestsCompleted selects the unit to load. When it is 0 and both lists started empty,
        // this is the first primary id. If primaryAdUnitIds is empty, it is the first secondary
        // id. If both id lists are empty, it is fallBackId.
        adUnitId = (String) adLoader.adUnits.get(adLoader.adRequestsCompleted);
        Helpers.checkNotNullNamed(adUnitId, "adUnits[adRequestsCompleted]");
        adLoader.loadAdUnit(adName, adUnitId, activity, adLoader.timer, adCallback);
    }
}
