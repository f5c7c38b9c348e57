package operators;

import callbacks.Function;

/**
 * Stand-in for a shrunk operator that combines an array of values through its combiner.
 */
public class CombiningOperator {
    public final Function combiner;

    public CombiningOperator(Function combiner) {
        this.combiner = combiner;
    }
}
