package schedulers;

import reactive.Scheduler;

/**
 * Stand-in for a shrunk reactive library's lazily made single scheduler.
 */
public final class FourthSchedulerHolder {
    public static final Scheduler SCHEDULER = new Scheduler("single");

    private FourthSchedulerHolder() {
    }
}
