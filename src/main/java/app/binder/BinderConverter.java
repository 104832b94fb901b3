/*
 * Contract for turning an IBinder into a T and then receiving that T, which may be null.
 */
package app.binder;

import android.os.IBinder;

import androidx.annotation.Nullable;

public interface BinderConverter<T> {
    T fromBinder(IBinder binder);
    void accept(@Nullable T value);
}
