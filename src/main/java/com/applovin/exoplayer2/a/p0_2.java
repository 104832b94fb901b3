package com.applovin.exoplayer2.a;

import android.app.Activity;

import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.impl.mediation.ads.f_2;
import com.example.fileexplorer.activity.MoreActivity;

import events.Event;
import events.EventHub;

import java.util.List;

import listing.MediaListCallback;

import refs.ValueHolder;

/**
 * The same two untyped values serve three interfaces with different casts. a and b must have the
 * types that the receiving interface expects.
 */
public final class p0_2 implements p_2.a_2, MediaListCallback, EventHub.Listener {
    public final Object a;
    public final Object b;

    public p0_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        a_2.S((b_2.a_2) this.a, (e_2) this.b, (b_2) listener);
    }

    @Override // listing.MediaListCallback
    public final void a(List list) {
        Activity activity = (MoreActivity) this.a;
        ValueHolder videoSize = (ValueHolder) this.b;
        // Hands the list to the activity's UI thread rather than using it on the caller's thread.
        activity.runOnUiThread(new f_2(videoSize, list, activity, 2));
    }

    @Override // events.EventHub.Listener
    public final void b(Event video) {
        EventHub.Listener background = (EventHub.Listener) this.a;
        EventHub.Listener fixedWidth = (EventHub.Listener) this.b;
        // Both listeners get the same event, a before b. If a throws, b is not called.
        background.b(video);
        fixedWidth.b(video);
    }
}
