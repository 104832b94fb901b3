/*
 * One object serves three callbacks, each reading the single field a as a different type. then
 * treats a as a ReportCoordinator: on success it logs the report id, deletes the report file and
 * returns TRUE; on failure it logs a warning and returns FALSE. onComplete treats a as an Intent
 * and passes it to WakefulIntents.complete. Calling a callback that does not match what a holds
 * fails with ClassCastException.
 */
package com.applovin.exoplayer2.a;

import android.content.Intent;
import android.util.Log;

import com.applovin.exoplayer2.l.p_2;
import com.clevertap.android.sdk.j2_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import crashreports.ReportCoordinator;
import crashreports.ReportWithSession;

import java.io.File;
import java.util.Objects;

import messaging.WakefulIntents;

public final class d0_2 implements p_2.a_2, Continuation, OnCompleteListener {
    public final Object a;

    public d0_2(Object o) {
        this.a = o;
    }

    @Override
    public void invoke(Object obj) {
        // Casts a and the argument and forwards both to a_2.Q.
        a_2.Q((b_2.a_2) this.a, (b_2) obj);
    }

    @Override
    public Object then(Task task) {
        ReportCoordinator coordinator = (ReportCoordinator) this.a;
        Objects.requireNonNull(coordinator);
        if (task.isSuccessful()) {
            ReportWithSession result = (ReportWithSession) task.getResult();
            j2_2 logger = j2_2.c;
            logger.j("Crashlytics report successfully enqueued to DataTransport: " + result.getId());
            File reportFile = result.getReportFile();
            // A failed delete is only logged; the result stays TRUE because the report was
            // enqueued.
            if (reportFile.delete()) {
                logger.j("Deleted report file: " + reportFile.getPath());
            } else {
                logger.y("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
            return Boolean.TRUE;
        } else {
            // The task's exception is logged under the "FirebaseCrashlytics" tag rather than
            // rethrown.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            return Boolean.FALSE;
        }
    }

    @Override
    public void onComplete(Task task) {
        WakefulIntents.complete((Intent) this.a);
    }
}
