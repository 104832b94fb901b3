package androidx.privacysandbox.ads.adservices.java.internal;

import android.app.Activity;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.impl.mediation.s_2;
import com.example.fileexplorer.activity.MoreActivity;

import coroutines.PendingValue;

import java.util.List;

import loaders.DataCallback;

import refs.ValueRef;

import util.Helpers;

/**
 * One class serves two unrelated roles. What owner and imageSize must hold depends on which role
 * the instance is used for.
 */
public final class ImageSizeFutureResolver implements CallbackToFutureAdapter.Resolver, DataCallback {
    public final Object owner;

    public final Object imageSize;

    @Override
    public final void onListReady(List list) {
        // As a list callback, owner must be a MoreActivity and imageSize a ValueRef. Any other
        // type throws ClassCastException here.
        Activity activity = (MoreActivity) owner;
        ValueRef sizeRef = (ValueRef) imageSize;
        int i = MoreActivity.DEFAULT_FLAG;
        Helpers.checkParamNotNull(activity, "this$0");
        Helpers.checkParamNotNull(sizeRef, "$imageSize");
        // The result is handed to the UI thread instead of being handled on the caller's thread.
        activity.runOnUiThread(new s_2(sizeRef, list, activity, 1));
    }

    public ImageSizeFutureResolver(Object obj, Object obj2) {
        this.owner = obj;
        this.imageSize = obj2;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // As a future resolver, owner must be a PendingValue.
        return CoroutineAdapterKt.a((PendingValue) this.owner, this.imageSize, completer);
    }
}
