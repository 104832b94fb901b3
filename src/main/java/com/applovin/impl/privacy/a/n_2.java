package com.applovin.impl.privacy.a;

import app.callbacks.FileListUpdater;

import com.example.fileexplorer.activity.StorageActivity;

import java.util.ArrayList;
import java.util.List;

import loaders.DataCallback;

import playback.PlayerEvent;

import proxy.RegistryProxy;

import registry.PendingRegistry;
import registry.Subscriber;
import registry.SubscriberRegistry;

import util.Helpers;

/**
 * The single field a is cast differently by each callback, so it must match the interface that
 * gets called.
 */
public final class n_2 implements c_2.a_2,
        DataCallback, com.google.android.exoplayer2.c_2.b_2, SubscriberRegistry {
    public final Object a;

    public n_2(Object owner) {
        this.a = owner;
    }

    @Override
    public final void c(com.google.android.exoplayer2.i_2.b_2 exoPlayer) {
        exoPlayer.I((PlayerEvent) a);
    }

    @Override
    public final void onFlowCompleted(a_2 acceptance) {
        c_2.d((c_2) a, acceptance);
    }

    @Override
    public final void onListReady(List fileList) {
        StorageActivity storageActivity = (StorageActivity) a;
        int i = StorageActivity.DEFAULT_INDEX;
        Helpers.checkParamNotNull(storageActivity, "this$0");
        // The list is dropped when hasImages is already set.
        if (!storageActivity.hasImages) {
            ArrayList arrayList = new ArrayList();
            // Each call builds a fresh empty list for the updater, which runs on the UI thread.
            storageActivity.runOnUiThread(new FileListUpdater(fileList, storageActivity, arrayList));
        }
    }

    @Override
    public final void onItemChanged(Subscriber playerState) {
        RegistryProxy state = (RegistryProxy) a;
        // Locking the proxy keeps the pending check, the add and the forward together against
        // other code synchronized on it.
        synchronized (state) {
            // Keep the subscriber while the delegate is still a pending placeholder
            if (state.delegate instanceof PendingRegistry) {
                state.pendingSubscribers.add(playerState);
            }
            // This is forwarded even while pending, so the placeholder also receives it.
            state.delegate.onItemChanged(playerState);
        }
    }
}
