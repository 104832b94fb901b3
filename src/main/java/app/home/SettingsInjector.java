/*
 * Cast target for the settings component; SettingsContextListener calls inject at most once per
 * instance.
 */
package app.home;

public interface SettingsInjector {
    void inject();
}
