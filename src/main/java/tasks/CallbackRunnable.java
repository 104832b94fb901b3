/*
 * Defers one of two library callbacks, chosen by kind, and casts the two stored arguments only
 * when run.
 */
package tasks;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import com.applovin.impl.adview.n_2;

/**
 * Runs one of two deferred actions, selected by kind.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kind 0 hands the policy and the violation to FragmentStrictMode.a.
                FragmentStrictMode.a((FragmentStrictMode.Policy) this.first, (Violation) this.second);
                return;
            // Any kind other than 0 lands here, so first must be an n_2 and second a Runnable, or
            // the casts throw ClassCastException.
            default:
                com.applovin.impl.adview.activity.b.a_2.g((n_2) this.first, (Runnable) this.second);
        }
    }
}
