/*
 * Holds one shared IoScheduler, reached through INSTANCE.
 */
package app.support;

public final class IoSchedulerSingleton extends IoScheduler {
    public static final IoSchedulerSingleton INSTANCE = new IoSchedulerSingleton();
}
