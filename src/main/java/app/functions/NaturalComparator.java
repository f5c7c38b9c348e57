/*
 * Orders objects by their own compareTo; non-Comparable left operands throw ClassCastException,
 * null ones NullPointerException.
 */
package app.functions;

import java.util.Comparator;

/**
 * Singleton comparator providing natural-order comparison.
 */
public enum NaturalComparator implements Comparator {
    INSTANCE;

    @Override
    public int compare(Object lhs, Object rhs) {
        return ((Comparable) lhs).compareTo(rhs);
    }
}
