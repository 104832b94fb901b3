package com.applovin.exoplayer2.callbacks;

import com.example.fileexplorer.activity.MoreActivity;

import loaders.DataCallback;

import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * The More screen's document/audio list callback. (The player and event-store callbacks merged in
 * here were library internals and are gone.)
 */
public final class m0 implements DataCallback {
    public final Object a;
    public final Object b;
    public final Object c;

    public m0(Object obj, Object obj2, Object obj3) {
        this.a = obj;
        this.b = obj2;
        this.c = obj3;
    }

    /**
     * Hands the list to a runnable on the UI thread, which adds the document sizes to their holder.
     * (The audio holder is passed in too; the recovered code does not show what it was used for.)
     */
    @Override
    public final void onListReady(List list) {
        MoreActivity moreActivity = (MoreActivity) this.a;
        Ref.LongRef documentSize = (Ref.LongRef) this.b;
        Ref.LongRef audioSize = (Ref.LongRef) this.c;
        int i = MoreActivity.DEFAULT_FLAG;
        moreActivity.runOnUiThread(new app.callbacks.SizeOrAudioSearchTask(documentSize, list, moreActivity, 1));
    }
}
