/*
 * Holds one shared ComputationScheduler, reached through INSTANCE.
 */
package app.support;

public final class ComputationSchedulerSingleton extends ComputationScheduler {
    public static final ComputationSchedulerSingleton INSTANCE = new ComputationSchedulerSingleton();
}
