/*
 * Records the outcome of a finished task in a settings store: success writes status -1 together
 * with the fetch time in milliseconds, and a failure writes status 2 when its exception is an f_2
 * and 1 otherwise. The task itself is returned unchanged, so the next continuation sees the same
 * result.
 */
package app.handlers;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.a_2;
import com.google.firebase.remoteconfig.internal.b_2;

import ec.f_2;

import java.util.Date;
import java.util.Objects;

import k9.h_2;

public final class RemoteConfigFetchHandler implements h_2.a_2, Continuation {
	public final Object configManager;
	public final Object fetchTime;

	public RemoteConfigFetchHandler(Object configManager, Object fetchTime) {
		this.configManager = configManager;
		this.fetchTime = fetchTime;
	}

	@Override
	public final Object then(Task task) {
		a_2 handler = (a_2) configManager;
		Date date = (Date) fetchTime;

		Objects.requireNonNull(handler);
		if (task.isSuccessful()) {
			b_2 settings = handler.h;
			// Every write here is made while holding settings.b, so writers that lock the same
			// object do not interleave with it.
			synchronized (settings.b) {
				settings.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
			}
		} else {
			Exception exception = task.getException();
			// A failed task that carries no exception leaves the stored status as it was.
			if (exception != null) {
				if (exception instanceof f_2) {
					b_2 settings = handler.h;
					synchronized (settings.b) {
						settings.a.edit().putInt("last_fetch_status", 2).apply();
					}
				} else {
					b_2 settings = handler.h;
					synchronized (settings.b) {
						settings.a.edit().putInt("last_fetch_status", 1).apply();
					}
				}
			}
		}
		return task;
	}
}
