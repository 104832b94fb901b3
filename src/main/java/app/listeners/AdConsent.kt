package app.listeners

import com.applovin.mediation.ads.MaxAdView

/**
 * Consent and cache state shared by the ad code.
 */
object AdConsent {
    /** Set once consent is settled (not required, or the form was answered). */
    @JvmField
    var consentGiven: Boolean = false

    /** Personalised ads may be requested; otherwise requests carry npa=1. */
    @JvmField
    var personalizedAdsAllowed: Boolean = false

    /** Same flag as [personalizedAdsAllowed], under the name AppOpenAdManager reads. */
    var canPersonalize: Boolean
        get() = personalizedAdsAllowed
        set(value) {
            personalizedAdsAllowed = value
        }

    /** Keys (label or unit id + container) of ad slots waiting to be retried once visible. */
    @JvmField
    val adContainerKeys: MutableSet<String> = HashSet()

    /** Same set as [adContainerKeys], under the name the banner retry reads. */
    val pending: MutableSet<String>
        get() = adContainerKeys

    /** Loaded MAX banners by ad unit id. */
    @JvmField
    val adViews: MutableMap<String, MaxAdView> = HashMap()

    /** Preloaded native ads by label: a Google NativeAd or a MAX ad LinearLayout. */
    @JvmField
    val cachedNativeAds: MutableMap<String, Any> = HashMap()
}
