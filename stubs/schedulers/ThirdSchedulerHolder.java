package schedulers;

import reactive.Scheduler;

/**
 * Stand-in for a shrunk reactive library's lazily made new-thread scheduler.
 */
public final class ThirdSchedulerHolder {
    public static final Scheduler SCHEDULER = new Scheduler("new-thread");

    private ThirdSchedulerHolder() {
    }
}
