package operators;

import disposables.Disposable;

/**
 * Stand-in for a shrunk operator state that holds the one upstream Disposable.
 */
public class DisposableHolder {
    public Disposable upstream;
}
