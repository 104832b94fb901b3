package com.applovin.impl.privacy.a;

import app.callbacks.SizeOrAudioSearchTask;
import com.example.fileexplorer.activity.MoreActivity;

import java.util.List;

import loaders.DataCallback;

import kotlin.jvm.internal.Ref;

import util.Helpers;

/**
 * The More screen's audio list callback; a is the MoreActivity and b the size holder. (The consent
 * flow and event-store callbacks merged in here were library internals and are gone.)
 */
public final class m_2 implements DataCallback {
    public final Object a;
    public final Object b;

    public m_2(Object owner, Object arg) {
        this.a = owner;
        this.b = arg;
    }

    @Override
    public final void onListReady(List fileList) {
        MoreActivity moreActivity = (MoreActivity) a;
        Ref.LongRef audioSize = (Ref.LongRef) b;

        int i = MoreActivity.DEFAULT_FLAG;
        Helpers.checkParamNotNull(moreActivity, "this$0");
        Helpers.checkParamNotNull(audioSize, "$audioSize");

        // The list is handed to the UI thread, which adds the audio sizes to the holder there.
        moreActivity.runOnUiThread(new SizeOrAudioSearchTask(audioSize, fileList, moreActivity, 1));
    }
}
