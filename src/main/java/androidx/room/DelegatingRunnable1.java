package androidx.room;

import com.calvetec.browser.ui.onboarding.SplashActivity;

// Runs one of several deferred calls, selected by kind.
public final class DelegatingRunnable1 implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        // Only kind 5 is the app's; any other kind does nothing. (Kinds 0 to 4 and the default
        // branch were Room, ad-SDK and messaging internals; those libraries run their own.)
        switch (kind) {
            case 5:
                SplashActivity splashActivity = (SplashActivity) target;
                splashActivity.continueFromSplash();
                return;
            default:
                return;
        }
    }
    /**
     * Kind comes last. Target must match the cast used for that kind.
     */
    public DelegatingRunnable1(final Object ob, final int k) { target=ob; kind=k; }
}
