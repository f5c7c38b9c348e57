package schedulers;

import reactive.Scheduler;

/**
 * Stand-in for a shrunk reactive library's lazily made computation scheduler.
 */
public final class FirstSchedulerHolder {
    public static final Scheduler SCHEDULER = new Scheduler("computation");

    private FirstSchedulerHolder() {
    }
}
