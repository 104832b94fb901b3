/*
 * Runnable that holds three objects and a kind and dispatches on run: zero calls c_2.f with a c_2,
 * an Activity and a c_2.a_2; any other kind calls m_2.w with a listener, an ad and a Map.
 */
package com.applovin.impl.privacy.a;

import android.app.Activity;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.Map;

public final class p_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    public p_2(Object first, Object second, Object third, int kind) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
    }

    @Override
    public final void run() {
        // The casts happen only when run executes, so wrong argument types surface here as
        // ClassCastException.
        switch (a) {
            case 0 -> c_2.f((c_2) b, (Activity) c, (c_2.a_2) d);
            default -> com.applovin.impl.sdk.utils.m_2.w((AppLovinAdRewardListener) b, (AppLovinAd) c, (Map) d);
        }
    }
}
