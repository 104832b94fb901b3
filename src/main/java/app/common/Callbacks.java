/*
 * Interface for delivering a result to an optional ValueCallback and for attaching
 * DebuggerListAdapter instances.
 */
package app.common;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import value.ValueCallback;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface Callbacks {
    <T> void notifyResult(T t, @Nullable ValueCallback<T> callback);

    void attach(DebuggerListAdapter debuggerListAdapter, int i, List<DebuggerListAdapter> list, DebuggerListAdapter debuggerListAdapter2);
}
