/*
 * On run, passes the target and two extra objects, cast to the types their branch needs, to one
 * static method chosen by kind.
 */
package androidx.room;

import com.applovin.exoplayer2.v_2;

// Runs one of several deferred calls, selected by kind.
public final class DelegatingRunnable3B implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extraParameter;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kind 0 gives QueryInterceptorDatabase.d the database, a String and an Object
                // array, so argument and extraParameter must hold those types.
                QueryInterceptorDatabase.d((QueryInterceptorDatabase) target, (String) argument, (Object[]) extraParameter);
                return;
            case 1:
                com.applovin.exoplayer2.m.n_2.a_2.i((com.applovin.exoplayer2.m.n_2.a_2) target, (v_2) argument, (com.applovin.exoplayer2.c.h_2) extraParameter);
                return;
            default:
                // Any kind other than 0 or 1 falls here, and it needs a String argument and a
                // Runnable extraParameter.
                com.applovin.impl.sdk.a.b_2.a((com.applovin.impl.sdk.a.b_2) target, (String) argument, (Runnable) extraParameter);
                return;
        }
    }
    public DelegatingRunnable3B(final Object ob, final Object arg1, final Object arg2, final int k) {
        target = ob; argument=arg1; extraParameter = arg2; kind=k;
    }
}
