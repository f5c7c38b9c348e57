package reactive;

/**
 * Stand-in for a shrunk reactive library's emitter: receives values, an error or completion.
 */
public interface Emitter {
    void onNext(Object value);

    void onError(Throwable error);

    void onComplete();
}
