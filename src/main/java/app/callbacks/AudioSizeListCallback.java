package app.callbacks;

import com.example.fileexplorer.activity.MoreActivity;

import java.util.List;

import loaders.DataCallback;

import kotlin.jvm.internal.Ref;

import util.Helpers;

/**
 * The More screen's audio list callback; owner is the MoreActivity and audioSize the size holder.
 * (The consent flow and event-store callbacks merged in here were library internals and are gone.)
 */
public final class AudioSizeListCallback implements DataCallback {
    public final Object owner;
    public final Object audioSize;

    public AudioSizeListCallback(Object owner, Object arg) {
        this.owner = owner;
        this.audioSize = arg;
    }

    @Override
    public final void onListReady(List fileList) {
        MoreActivity moreActivity = (MoreActivity) owner;
        Ref.LongRef audioSize = (Ref.LongRef) this.audioSize;

        int i = MoreActivity.DEFAULT_FLAG;
        Helpers.checkParamNotNull(moreActivity, "this$0");
        Helpers.checkParamNotNull(audioSize, "$audioSize");

        // The list is handed to the UI thread, which adds the audio sizes to the holder there.
        moreActivity.runOnUiThread(new SizeOrAudioSearchTask(audioSize, fileList, moreActivity, 1));
    }
}
