package callbacks

/**
 * Marks an activity that takes part in the app's activity callbacks. SplashActivity implements it;
 * no member is called through it.
 */
interface ActivityCallbacks
