package com.applovin.exoplayer2.callbacks;

import androidx.fragment.app.FragmentActivity;

import loaders.LoaderCallbacksOne;

import storage.FaviconTaskRunnable;

import app.listeners.CountListener;

import java.util.List;

/**
 * Hands a loaded list to a count listener on the UI thread. (The player and upload callbacks merged
 * in here were library internals and are gone.)
 */
public final class n0 implements LoaderCallbacksOne {
    public final Object a;
    public final Object b;

    public n0(Object obj, Object obj2) {
        this.a = obj;
        this.b = obj2;
    }

    /**
     * Posts the list and the count listener to the UI thread.
     */
    @Override
    public final void onLoaded(List list) {
        FragmentActivity fragmentActivity = (FragmentActivity) this.a;
        CountListener countListener = (CountListener) this.b;
        fragmentActivity.runOnUiThread(new FaviconTaskRunnable(list, countListener, 1));
    }
}
