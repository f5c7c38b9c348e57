package reactive;

/**
 * Stand-in for a shrunk reactive library's observer; only the error signal is called.
 */
public interface Observer {
    void onError(Throwable error);
}
