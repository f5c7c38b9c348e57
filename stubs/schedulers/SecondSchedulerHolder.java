package schedulers;

import reactive.Scheduler;

/**
 * Stand-in for a shrunk reactive library's lazily made io scheduler.
 */
public final class SecondSchedulerHolder {
    public static final Scheduler SCHEDULER = new Scheduler("io");

    private SecondSchedulerHolder() {
    }
}
