/*
 * The generated component uses this callback to inject dependencies into NewBrowserActivity.
 */
package app.browser.listeners;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

public interface ActivityInjector {
    void inject(NewBrowserActivity activity);
}
