package com.applovin.exoplayer2.a;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.listeners.CountListener;

import java.util.List;

import loaders.DataCallback;

/**
 * Hands a loaded list to a count listener on the activity's UI thread; b is the activity and c the
 * CountListener. (The player callbacks merged in here, chosen by a, were library internals and are
 * gone.)
 */
public final class o0_2 implements DataCallback {
    public final int a;
    public final Object b;
    public final Object c;

    public o0_2(Object first, Object second, int kind) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void onListReady(List list) {
        Activity activity = (FragmentActivity) this.b;
        CountListener countListener = (CountListener) this.c;
        // The list's size reaches the count listener on the activity's UI thread, not on the
        // calling thread.
        activity.runOnUiThread(() -> countListener.onCountChanged(list.size()));
    }
}
