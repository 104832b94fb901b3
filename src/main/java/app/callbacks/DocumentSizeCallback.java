package app.callbacks;

import com.example.fileexplorer.activity.MoreActivity;

import loaders.DataCallback;

import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * The More screen's document/audio list callback. (The player and event-store callbacks merged in
 * here were library internals and are gone.)
 */
public final class DocumentSizeCallback implements DataCallback {
    public final Object activity;
    public final Object documentSize;
    public final Object audioSize;

    public DocumentSizeCallback(Object obj, Object obj2, Object obj3) {
        this.activity = obj;
        this.documentSize = obj2;
        this.audioSize = obj3;
    }

    /**
     * Hands the list to a runnable on the UI thread, which adds the document sizes to their holder.
     * (The audio holder is passed in too; the recovered code does not show what it was used for.)
     */
    @Override
    public final void onListReady(List list) {
        MoreActivity moreActivity = (MoreActivity) this.activity;
        Ref.LongRef documentSize = (Ref.LongRef) this.documentSize;
        Ref.LongRef audioSize = (Ref.LongRef) this.audioSize;
        int i = MoreActivity.DEFAULT_FLAG;
        moreActivity.runOnUiThread(new app.callbacks.SizeOrAudioSearchTask(documentSize, list, moreActivity, 1));
    }
}
