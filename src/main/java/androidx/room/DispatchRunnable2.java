/*
 * Forwards to one call chosen by kind, casting target to the type that call takes. Kind 0 fires
 * InvalidationTracker's auto-close callback, and kinds 1 to 3 and the default branch each pass
 * target to a different static method. Any kind outside 0 to 3 reaches the default branch, and a
 * target of the wrong type throws ClassCastException in run().
 */
package androidx.room;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.utils.u_2;

public final class DispatchRunnable2 implements Runnable {
    // selects which task run() performs
    public final int kind;
    public final Object target;

    public DispatchRunnable2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((InvalidationTracker) this.target).onAutoCloseCallback$room_runtime_release();
                return;
            case 1:
                com.applovin.impl.adview.b_2.s((com.applovin.impl.adview.b_2) this.target);
                return;
            case 2:
                MaxFullscreenAdImpl.j((MaxFullscreenAdImpl) this.target);
                return;
            case 3:
                com.applovin.impl.sdk.n_2.g((com.applovin.impl.sdk.n_2) this.target);
                return;
            default:
                u_2.g((u_2.a_2) this.target);
                return;
        }
    }
}
