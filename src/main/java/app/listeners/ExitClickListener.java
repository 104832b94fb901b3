/*
 * Provides one shared click listener that ends the whole process with exit status 0 on any click.
 */
package app.listeners;

import android.view.View;

public final class ExitClickListener implements View.OnClickListener {
    public static final ExitClickListener INSTANCE = new ExitClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AdManager adManager = AdManager.INSTANCE;
        System.exit(0);
    }
}
