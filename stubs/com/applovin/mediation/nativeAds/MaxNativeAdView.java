// Stand-in for AppLovin MAX (not served here): the native ad view, an empty FrameLayout.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(String templateType, Context context) {
        super(context);
    }
}
