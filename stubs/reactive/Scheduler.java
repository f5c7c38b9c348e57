package reactive;

/**
 * Stand-in for a shrunk reactive library's scheduler; only its identity is used here.
 */
public final class Scheduler {
    public final String name;

    public Scheduler(String name) {
        this.name = name;
    }
}
