/*
 * A stateless listener whose onClick does nothing; the one shared INSTANCE can be attached to any
 * view.
 */
package app.history;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE;

    static {
        INSTANCE = new NoOpClickListener();
    }

    public void onClick(final View view) {
    }
}
