package androidx.privacysandbox.ads.adservices.java.internal;

import android.app.Activity;

import app.callbacks.SizeOrAudioSearchTask;
import com.example.fileexplorer.activity.MoreActivity;

import java.util.List;

import loaders.DataCallback;

import kotlin.jvm.internal.Ref;

import util.Helpers;

/**
 * The More screen's image-size list callback. (Its other role, a privacy-sandbox future resolver,
 * was an SDK internal; that library runs its own.)
 */
public final class ImageSizeFutureResolver implements DataCallback {
    public final Object owner;

    public final Object imageSize;

    @Override
    public final void onListReady(List list) {
        // owner must be a MoreActivity and imageSize a Ref.LongRef. Any other type throws
        // ClassCastException here.
        Activity activity = (MoreActivity) owner;
        Ref.LongRef sizeRef = (Ref.LongRef) imageSize;
        int i = MoreActivity.DEFAULT_FLAG;
        Helpers.checkParamNotNull(activity, "this$0");
        Helpers.checkParamNotNull(sizeRef, "$imageSize");
        // The result is handed to the UI thread instead of being handled on the caller's thread.
        activity.runOnUiThread(new SizeOrAudioSearchTask(sizeRef, list, activity, 1));
    }

    public ImageSizeFutureResolver(Object obj, Object obj2) {
        this.owner = obj;
        this.imageSize = obj2;
    }
}
