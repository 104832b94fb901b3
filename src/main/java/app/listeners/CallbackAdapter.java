package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

import util.Helpers;

/**
 * Passes a task's success result to a Kotlin function. (The Crashlytics and player callbacks merged
 * in here were library internals and are gone.)
 */
public final class CallbackAdapter implements OnSuccessListener {

    public final Object target;

    public CallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        Function1 function = (Function1) this.target;
        Helpers.checkParamNotNull(function, "$tmp0");
        // Forwards the success result unchanged to the wrapped function.
        function.invoke(obj);
    }
}
