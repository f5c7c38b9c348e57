package disposal;

import disposables.Disposable;

import operators.DisposableHolder;

/**
 * Stand-in for a shrunk reactive library helper: a holder takes one Disposable only; a later one
 * is disposed at once.
 */
public final class Disposables {
    private Disposables() {
    }

    public static boolean attach(DisposableHolder holder, Disposable d) {
        if (d == null) {
            throw new NullPointerException("d is null");
        }
        synchronized (holder) {
            if (holder.upstream == null) {
                holder.upstream = d;
                return true;
            }
        }
        d.dispose();
        return false;
    }
}
