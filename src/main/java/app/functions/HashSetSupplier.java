package app.functions;

import java.util.HashSet;
import java.util.concurrent.Callable;

/**
 * Singleton factory producing fresh {@link HashSet} instances.
 */
public enum HashSetSupplier implements Callable {
    INSTANCE;

    /**
     * A new set per call, so callers never share state.
     */
    @Override
    public Object call() {
        return new HashSet();
    }
}
