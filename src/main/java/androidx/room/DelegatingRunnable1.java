package androidx.room;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.v_2;
import com.calvetec.browser.ui.onboarding.SplashActivity;
import com.google.firebase.messaging.FirebaseMessaging;

// Runs one of several deferred calls, selected by kind.
public final class DelegatingRunnable1 implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        // Kinds 0 to 5 each cast target to their own type. Any other value reaches the default
        // branch, so its target must then be a FirebaseMessaging.
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.s((QueryInterceptorDatabase) target);
                return;
            case 1:
                com.applovin.impl.adview.activity.b.b_2.k((com.applovin.impl.adview.activity.b.b_2) target);
                return;
            case 2:
                com.applovin.impl.adview.b_2.w((com.applovin.impl.adview.b_2) target);
                return;
            case 3:
                MaxFullscreenAdImpl.k((MaxFullscreenAdImpl) target);
                return;
            case 4:
                v_2.a((com.applovin.impl.sdk.n_2) target);
                return;
            case 5:
                SplashActivity splashActivity = (SplashActivity) target;
                splashActivity.continueFromSplash();
                return;
            default:
                FirebaseMessaging messaging = (FirebaseMessaging) target;
                // The instance method runs only when this check returns true; otherwise the
                // runnable does nothing.
                if (messaging.g.b()) {
                    messaging.g();
                }
                return;
        }
    }
    /**
     * Kind comes last. Target must match the cast used for that kind.
     */
    public DelegatingRunnable1(final Object ob, final int k) { target=ob; kind=k; }
}
