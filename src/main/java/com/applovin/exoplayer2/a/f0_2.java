/*
 * Forwards two callbacks using fields a and b. invoke passes them with its argument to a_2.k;
 * onComplete passes them as an IntentTaskService and an Intent to IntentTaskService.onTaskDone.
 */
package com.applovin.exoplayer2.a;

import android.content.Intent;

import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import messaging.IntentTaskService;

public final class f0_2 implements p_2.a_2, OnCompleteListener {
    public final Object a;
    public final Object b;

    public f0_2(Object o, Object o1) {
        this.a = o;
        this.b = o1;
    }

    @Override
    public final void invoke(Object obj) {
        a_2.k((b_2.a_2) this.a, (am) this.b, (b_2) obj);
    }

    @Override
    public final void onComplete(Task task) {
        IntentTaskService.onTaskDone((IntentTaskService) this.a, (Intent) this.b, task);
    }
}
