// Stand-in for Google Play services Tasks (not served here): already-complete tasks and whenAllComplete.
package com.google.android.gms.tasks;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskImpl<TResult> task = new TaskImpl<>();
        task.trySetResult(result);
        return task;
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        TaskImpl<TResult> task = new TaskImpl<>();
        task.trySetException(e);
        return task;
    }

    /** Completes (always successfully) with the given tasks once each of them is complete. */
    public static Task<List<Task<?>>> whenAllComplete(Task<?>... tasks) {
        List<Task<?>> list = tasks == null ? Collections.emptyList() : Arrays.asList(tasks);
        TaskImpl<List<Task<?>>> all = new TaskImpl<>();
        if (list.isEmpty()) {
            all.trySetResult(Collections.emptyList());
            return all;
        }
        AtomicInteger left = new AtomicInteger(list.size());
        for (Task<?> task : list) {
            task.continueWith(TaskImpl.IMMEDIATE, t -> {
                if (left.decrementAndGet() == 0) {
                    all.trySetResult(list);
                }
                return null;
            });
        }
        return all;
    }
}
