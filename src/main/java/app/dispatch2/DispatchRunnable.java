/*
 * Lets one Runnable type carry three different deferred calls: the constructor stores a target, an
 * argument and an int kind, and run casts target and argument to the types its chosen branch
 * needs. Kinds 0 and 1 pass a String argument to a static method, and any other kind treats the
 * pair as f_2 and j_2. The caller must pair each kind with matching object types, because a
 * mismatch shows up only as a ClassCastException when run executes.
 */
package app.dispatch2;

import com.applovin.impl.sdk.a.b_2;
import com.applovin.impl.sdk.n_2;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.j_2;

import app.logging.Logger;

import java.util.Objects;

import app.playback.PlayerException;

// Runs one of several deferred calls, chosen by kind
public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the branch in run: 0, 1, or any other value for the default case.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public void run() {

        switch(kind) {
            case 0: {
                b_2.f((b_2) target, (String) argument);
                break;
            }
            case 1: {
                n_2.i((n_2)target, (String)argument);
                break;
            }
            default: {
                f_2 player = (f_2) target;
                j_2 message = (j_2)argument;
                // A null target fails here with NullPointerException before c is called.
                Objects.requireNonNull(player);
                try {
                    player.c(message);
                    return;
                } catch (PlayerException exoPlaybackException) {
                    Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", exoPlaybackException);
                    // run cannot declare checked exceptions, so the failure is logged and then
                    // rethrown unchecked on whatever thread runs this.
                    throw new RuntimeException(exoPlaybackException);
                }
            }
        }
    }

    /**
     * Parameter order is target, argument, kind, which differs from the order of the fields.
     */
    public DispatchRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
