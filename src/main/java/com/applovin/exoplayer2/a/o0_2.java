package com.applovin.exoplayer2.a;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.applovin.exoplayer2.l.p_2;
import com.applovin.impl.mediation.d.i_2;

import files.CountListener;

import java.util.List;

import listing.DataCallback;

/**
 * One object serves two unrelated interfaces, and each reads b and c with its own casts. The
 * constructor arguments must match the interface this instance is handed to.
 */
public final class o0_2 implements p_2.a_2, DataCallback {
    public final int a;
    public final Object b;
    public final Object c;

    public o0_2(Object first, Object second, int kind) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        // a selects which of the merged callbacks runs
        switch (this.a) {
            case 0:
                a_2.F((b_2.a_2) this.b, (String) this.c, (b_2) listener);
                return;
            // Every kind other than 0 runs this call, not only kind 1.
            default:
                a_2.t((b_2.a_2) this.b, (com.applovin.exoplayer2.c.e_2) this.c, (b_2) listener);
                return;
        }
    }

    @Override // listing.DataCallback
    public final void a(List list) {
        Activity activity = (FragmentActivity) this.b;
        CountListener countListener = (CountListener) this.c;
        // The list reaches the count listener on the activity's UI thread, not on the calling
        // thread.
        activity.runOnUiThread(new i_2(list, countListener, 2));
    }
}
