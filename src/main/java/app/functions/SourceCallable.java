/*
 * Supplies one of four shared schedulers chosen by a fixed integer kind, through source directly
 * or through call, which yields null for kind 0.
 */
package app.functions;

import java.util.concurrent.Callable;

import reactive.Scheduler;

import schedulers.FirstSchedulerHolder;
import schedulers.FourthSchedulerHolder;
import schedulers.SecondSchedulerHolder;
import schedulers.ThirdSchedulerHolder;

public final class SourceCallable implements Callable {
    public final int kind;

    public SourceCallable(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 1 to 3 each pick their own holder; every other value, such as 0, 7 or -1, falls to the
     * fourth scheduler.
     */
    public final Scheduler source() {
        switch (this.kind) {
            case 1:
                return FirstSchedulerHolder.SCHEDULER;
            case 2:
                return SecondSchedulerHolder.SCHEDULER;
            case 3:
                return ThirdSchedulerHolder.SCHEDULER;
            default:
                return FourthSchedulerHolder.SCHEDULER;
        }
    }

    @Override
    public final Object call() {
        // Kind 0 yields null instead of a scheduler; any other kind returns what source picks, so
        // kind 5 gives the fourth scheduler.
        switch (this.kind) {
            case 0:
                return null;
            case 1:
                return source();
            case 2:
                return source();
            case 3:
                return source();
            default:
                return source();
        }
    }
}
