package reactive;

/**
 * Stand-in for a shrunk reactive library's notification: a value, an error or completion.
 */
public final class Notification {
    public static final Notification COMPLETE = new Notification(null);

    public final Object value;

    public Notification(Object value) {
        this.value = value;
    }

    public static Notification ofError(Throwable error) {
        if (error == null) {
            throw new NullPointerException("error is null");
        }
        return new Notification(error);
    }
}
