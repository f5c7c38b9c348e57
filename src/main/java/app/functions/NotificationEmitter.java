package app.functions;

import callbacks.Action;
import callbacks.BiFunction;
import callbacks.Consumer;

import reactive.Emitter;
import reactive.Notification;

/**
 * Callback that wraps values and completion in notifications and passes
 * them, and emitters, to the wrapped consumer.
 */
public final class NotificationEmitter
        implements Action, Consumer, BiFunction {

    public final Consumer downstream;

    public NotificationEmitter(Consumer delegate) {
        this.downstream = delegate;
    }

    @Override
    public void accept(Object value) {
        // Null is rejected before wrapping, so downstream never gets a value notification holding
        // null.
        if (value == null) {
            throw new NullPointerException("value is null");
        }
        downstream.accept(new Notification(value));
    }

    @Override
    public void run() {
        // Completion is sent as the shared COMPLETE notification and not as a new one.
        downstream.accept(Notification.COMPLETE);
    }

    @Override
    public Object apply(Object state, Object emitter) {
        // Passes the emitter on and returns the carried state unchanged.
        downstream.accept((Emitter) emitter);
        return state;
    }
}
