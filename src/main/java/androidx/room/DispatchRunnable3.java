/*
 * Passes target to one of four static methods picked by kind. Kind 0 needs a
 * MultiInstanceInvalidationClient, kind 1 a WebView, and kind 2 and the default branch other
 * types. Every kind outside 0 to 2, including negatives, reaches the default branch, and a
 * mismatched target throws ClassCastException inside run().
 */
package androidx.room;

import android.webkit.WebView;

import com.applovin.impl.sdk.utils.u_2;

public final class DispatchRunnable3 implements Runnable {
    // selects which task run() performs
    public final int kind;
    public final Object target;

    public DispatchRunnable3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MultiInstanceInvalidationClient.a((MultiInstanceInvalidationClient) this.target);
                return;
            case 1:
                com.applovin.impl.adview.b_2.v((WebView) this.target);
                return;
            case 2:
                com.applovin.impl.sdk.n_2.e((com.applovin.impl.sdk.n_2) this.target);
                return;
            default:
                u_2.h((u_2.a_2) this.target);
                return;
        }
    }
}
