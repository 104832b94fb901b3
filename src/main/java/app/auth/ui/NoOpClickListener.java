package app.auth.ui;

import android.view.View;

/**
 * Has no state, so one shared instance serves every view that needs to swallow clicks.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        // Consumes the click without doing anything.
    }
}
