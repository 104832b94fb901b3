package app.listeners;

import android.util.Log;

import crash.NativeComponent;
import crash.NativeComponentProxy;

import functions.UnaryFunction;

import java.util.Objects;

import provider.DeferredValue;
import provider.ValueProvider;

import tasks.SuccessListener;

import util.Helpers;

/**
 * One adapter for several callback interfaces. The type of target depends on which callback it is
 * registered for, and a mismatch fails with ClassCastException.
 */
public final class CallbackAdapter implements SuccessListener, com.google.android.exoplayer2.c_2.b_2, DeferredValue.Handler {

    public final Object target;

    public CallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    // provider.DeferredValue.Handler
    public final void handle(ValueProvider valueProvider) {
        NativeComponentProxy proxy = (NativeComponentProxy) this.target;
        Objects.requireNonNull(proxy);
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // Stores the component once the deferred value becomes available.
        proxy.availableComponent.set((NativeComponent) valueProvider.get());
    }

    @Override
    // tasks.SuccessListener
    public final void onSuccess(Object obj) {
        UnaryFunction function = (UnaryFunction) this.target;
        Helpers.checkParamNotNull(function, "$tmp0");
        // Forwards the success result unchanged to the wrapped function.
        function.invoke(obj);
    }

    @Override
    // com.google.android.exoplayer2.c_2.b_2
    public final void c(com.google.android.exoplayer2.i_2.b_2 listener) {
        listener.z(((com.google.android.exoplayer2.e_2.b_2) this.target).e);
    }
}
