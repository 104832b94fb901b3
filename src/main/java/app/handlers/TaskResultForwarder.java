package app.handlers;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

import k9.g_2;

/**
 * target must be a TaskCompletionSource when used as a Continuation and a NavController when used
 * as the menu callback. The other use fails the cast.
 */
public final class TaskResultForwarder implements g_2.b_2, Continuation {
	public final Object target;

	public TaskResultForwarder(Object target) {
		this.target = target;
	}

	@Override
	public final Object then(Task task) {
		TaskCompletionSource<Object> op = (TaskCompletionSource<Object>) target;
		if (task.isSuccessful()) {
			// trySet leaves an already completed source unchanged instead of throwing.
			op.trySetResult(task.getResult());
			return null;
		}
		Exception e = task.getException();
		// A failed task with a null exception throws NullPointerException here and leaves op
		// incomplete.
		Objects.requireNonNull(e);
		op.trySetException(e);
		return null;
	}

	@Override
	public final boolean a(MenuItem menuItem) {
		return NavigationUI.b( (NavController) target, menuItem);
	}
}
