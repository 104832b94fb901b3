package app.adapter;

/**
 * Told the outcome of an action. A list adapter reports a row action with the row's item
 * (onResult(boolean, Object)); a task with no item reports only success or failure
 * (onResult(boolean)). By default the two-argument form hands the flag to the one-argument form.
 */
public interface ResultCallback {
    default void onResult(boolean success) {
    }

    default void onResult(boolean success, Object item) {
        onResult(success);
    }
}
