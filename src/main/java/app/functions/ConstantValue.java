package app.functions;

import callbacks.Function;

import java.util.concurrent.Callable;

/**
 * Callable and function that always produce the same captured value.
 */
public final class ConstantValue implements Callable, Function {
    /**
     * Every call hands back this same reference, and apply ignores its argument.
     */
    public final Object value;

    public ConstantValue(Object value) {
        this.value = value;
    }

    @Override
    public Object apply(Object ignored) {
        return value;
    }

    @Override
    public Object call() {
        return value;
    }
}
