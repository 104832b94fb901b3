// Stand-in for the AdMob mediation adapter (not served here): only its class is used, as the extras key.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
