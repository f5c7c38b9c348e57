package callbacks;

/**
 * Stand-in for a shrunk functional interface of a reactive library (not served under this name).
 */
public interface Predicate {
    boolean test(Object t);
}
