/*
 * Holds a target and a kind, and on run passes the target, cast to the parameter type, to one
 * static method chosen by kind.
 */
package androidx.room;

// Runs one of several deferred calls, selected by kind.
public final class DelegatingRunnable1B implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                QueryInterceptorStatement.b((QueryInterceptorStatement) target);
                return;
            case 1:
                com.applovin.impl.adview.activity.b.f_2.o((com.applovin.impl.adview.activity.b.f_2) target);
                return;
            case 2:
                com.applovin.impl.sdk.a.g_2.p((com.applovin.impl.sdk.a.g_2) target);
                return;
            // Any kind other than 0, 1 or 2 lands here, so an unexpected kind still makes a call,
            // and a target of the wrong type throws ClassCastException.
            default:
                com.applovin.impl.sdk.g_2.k((com.applovin.impl.sdk.g_2) target);
                return;
        }
    }
    public DelegatingRunnable1B(final Object ob, final int k) { target=ob; kind=k; }
}
