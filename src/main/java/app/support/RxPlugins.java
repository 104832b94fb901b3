/*
 * Keeps the process-wide hooks of the reactive layer in volatile static fields, each preset to a
 * default instance and replaceable at run time. reportUnhandledError sends an error to the
 * errorHandler, ReactiveBridge, and falls back to the current thread's uncaught-exception handler.
 * applyHook passes an action through the hook registry when one is set.
 */
package app.support;

import hooks.ActionHook;

import views.ViewUtils;

public final class RxPlugins {
    /**
     * Volatile so a handler swapped on one thread is seen by every thread that reports errors.
     */
    public static volatile ReactiveBridge errorHandler = new ReactiveBridge();
    public static volatile BookmarksFragment bookmarksComponent = new BookmarksFragment();
    public static volatile ViewUtils viewUtils = new ViewUtils();
    public static volatile ActionHook hookRegistry = new ActionHook();
    public static volatile ProgressionUtil progressionUtil = new ProgressionUtil();
    public static volatile AuthTypeCaster authTypeCaster = new AuthTypeCaster();
    public static volatile HandlerTypeCaster handlerTypeCaster = new HandlerTypeCaster();
    public static volatile ClientTypeCaster clientTypeCaster = new ClientTypeCaster();

    public static void reportUnhandledError(Throwable error) {
        ReactiveBridge reactiveBridge = errorHandler;
        // A null handler skips straight to the uncaught-exception handler below.
        if (reactiveBridge != null) {
            try {
                reactiveBridge.call(error);
                return;
            } catch (Throwable handlerError) {
                System.err.println("The onError handler threw an Exception. It shouldn't. => " + handlerError.getMessage());
                handlerError.printStackTrace();
                Thread thread = Thread.currentThread();
                // The handler's own failure is reported first; control then falls through, and the
                // original error is also passed to the uncaught-exception handler.
                thread.getUncaughtExceptionHandler().uncaughtException(thread, handlerError);
            }
        }
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }

    public static functions.NoArgAction applyHook(functions.NoArgAction action) {
        ActionHook hook = hookRegistry;
        // With no registry set, the action is returned unchanged.
        return hook != null ? (functions.NoArgAction) hook.apply(action) : action;
    }
}
