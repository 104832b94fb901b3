package com.applovin.exoplayer2.a;

import android.app.Activity;

import app.callbacks.SizeOrDocumentSearchTask;
import com.example.fileexplorer.activity.MoreActivity;

import java.util.List;

import loaders.DataCallback;

import kotlin.jvm.internal.Ref;

/**
 * The More screen's video list callback; a is the MoreActivity and b the size holder. (The player
 * and event-hub callbacks merged in here were library internals and are gone.)
 */
public final class p0_2 implements DataCallback {
    public final Object a;
    public final Object b;

    public p0_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }

    @Override
    public final void onListReady(List list) {
        Activity activity = (MoreActivity) this.a;
        Ref.LongRef videoSize = (Ref.LongRef) this.b;
        // Hands the list to the activity's UI thread rather than using it on the caller's thread.
        activity.runOnUiThread(new SizeOrDocumentSearchTask(videoSize, list, activity, 2));
    }
}
