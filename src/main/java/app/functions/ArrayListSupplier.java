/*
 * Callable that creates a new, empty ArrayList on each call, presized to the capacity fixed at
 * construction.
 */
package app.functions;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ArrayListSupplier implements Callable {
    public final int capacity;

    public ArrayListSupplier(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public final Object call() {
        return new ArrayList(this.capacity);
    }
}
