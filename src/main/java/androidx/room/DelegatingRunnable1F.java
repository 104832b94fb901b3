/*
 * Holds a target and a kind, and on run passes the cast target to one static method: kind 0 to
 * RoomTrackingLiveData.b, kind 1 to an applovin method, and any other kind to the default one.
 */
package androidx.room;

// Runs one of several deferred calls, selected by kind.
public final class DelegatingRunnable1F implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                RoomTrackingLiveData.b((RoomTrackingLiveData) target);
                return;
            case 1:
                com.applovin.impl.adview.activity.b.f_2.q((com.applovin.impl.adview.activity.b.f_2) target);
                return;
            default:
                com.applovin.impl.sdk.a.g_2.k((com.applovin.impl.sdk.a.g_2) target);
        }
    }
    public DelegatingRunnable1F(final Object ob, final int k) { target=ob; kind=k; }


}
