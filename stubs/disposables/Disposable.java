package disposables;

/**
 * Stand-in for a shrunk reactive library's handle on a resource that can be released.
 */
public interface Disposable {
    void dispose();
}
