/*
 * On run, passes the target and argument, cast to the branch's types, to one static method. Kind 0
 * goes to MultiInstanceInvalidationClient$callback$1.w1 with a String array, kind 1 to an applovin
 * method with a display listener and an ad, and any other kind to u_2.a with a Context and a
 * String.
 */
package androidx.room;

import android.content.Context;

import com.applovin.impl.sdk.utils.u_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

// Runs one of several deferred calls, selected by kind.
public final class DelegatingRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MultiInstanceInvalidationClient$callback$1.w1((MultiInstanceInvalidationClient) target, (String[]) argument);
                return;

            case 1:
                com.applovin.impl.sdk.utils.m_2.q((AppLovinAdDisplayListener) target, (AppLovinAd) argument);
                return;

            default:
                u_2.a((Context) target, (String) argument);
                return;
        }
    }

    public DelegatingRunnable2(Object target, Object argument, int kind) {this.kind = kind; this.target = target; this.argument = argument;}
}
