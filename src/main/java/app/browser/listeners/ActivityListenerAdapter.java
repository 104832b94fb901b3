/*
 * Stores a NewBrowserActivity and a GridMenu for use as a GridAdapter.Listener. The class only
 * holds these two references and declares no methods of its own.
 */
package app.browser.listeners;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import grid.GridAdapter;
import grid.GridMenu;

public final class ActivityListenerAdapter implements GridAdapter.Listener {
    public final NewBrowserActivity activity;
    public final GridMenu presenter;

    public ActivityListenerAdapter(NewBrowserActivity activity, GridMenu presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }
}
