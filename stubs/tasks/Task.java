package tasks;

/**
 * Stand-in for a shrunk task library's task: a result or an exception once complete.
 */
public abstract class Task {
    public abstract Exception getException();

    public abstract Object getResult();
}
