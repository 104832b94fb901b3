// Stand-in for AppLovin MAX (not served here): the banner view, an empty RelativeLayout.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class MaxAdView extends RelativeLayout {
    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }
}
