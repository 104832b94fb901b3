package app.callbacks;

import app.ui.binding.WhatsappBinding;

import com.example.fileexplorer.activity.WhatsappActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import concurrent.ExecutorHolder;

import guard.SyncGuard;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import runtime.ContextRecord;

import scheduling.ContextInitializer;

import util.Helpers;

/**
 * One holder for three unrelated callbacks; target must match the callback actually invoked or the
 * cast throws ClassCastException.
 */
public final class CallbackHolder implements TabLayoutMediator.TabConfigurationStrategy, SyncGuard.Executable, Continuation {
    public final Object target;

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        WhatsappActivity activity = (WhatsappActivity) this.target;
        int requestCode = WhatsappActivity.REQUEST_CODE;
        Helpers.checkParamNotNull(activity, "this$0");
        // position indexes folderNames directly, so the array needs at least as many entries as
        // there are tabs.
        tab.a(activity.folderNames[position]);
        WhatsappBinding binding = activity.activityWhatsappFeBinding;
        if (binding == null) {
            Helpers.throwUninitialized("activityWhatsappFeBinding");
            throw null;
        }
        binding.viewPager.setCurrentItem(tab.d, true);
    }

    @Override
    public final Object execute() {
        ContextInitializer initializer = (ContextInitializer) this.target;
        // Every active context is handed to the scheduler with the same argument 1.
        for (ContextRecord context : initializer.store.activeContexts()) {
            initializer.scheduler.schedule(context, 1);
        }
        return null;
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource source = (TaskCompletionSource) this.target;
        ExecutorService executor = ExecutorHolder.executor;
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task without an exception throws here and never completes the source.
            Objects.requireNonNull(exception);
            source.trySetException(exception);
        }
        return null;
    }

    public CallbackHolder(Object target) {
        this.target = target;
    }
}
