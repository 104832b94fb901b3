/*
 * Calls handle on captured, which must be both a PlaybackController.Callback and a
 * PlaybackHandler. classId is stored, but the switch has only a default branch, so its value
 * changes nothing.
 */
package com.applovin.impl.adview.activity.b;


import player.PlaybackController;
import player.PlaybackHandler;

public final /* synthetic */ class r_2 implements Runnable {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Object captured;

    public /* synthetic */ r_2(Object obj, int classId) {
        this.classId = classId;
        this.captured = obj;
    }

    public final void run() {
        switch (this.classId) {
            default:
                ((PlaybackHandler) ((PlaybackController.Callback) this.captured)).handle();
                return;
        }
    }
}
