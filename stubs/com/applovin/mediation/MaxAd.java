// Stand-in for AppLovin MAX (not served here): the ad type; no ad is ever loaded here.
package com.applovin.mediation;

public interface MaxAd {
}
