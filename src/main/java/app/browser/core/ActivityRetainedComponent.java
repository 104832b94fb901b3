package app.browser.core;

import com.calvetec.browser.BrowserApplication;

/**
 * Injector of the application class, implemented by the singleton component; BaseApplication runs
 * it once from onCreate.
 */
public interface ActivityRetainedComponent {
  void injectBrowserApplication(BrowserApplication application);
}
