package app.ads

/**
 * Marks an activity over which no app-open ad is shown when the app comes back to the foreground.
 */
interface BypassableActivity
