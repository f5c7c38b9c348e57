package callbacks;

/**
 * Stand-in for a shrunk functional interface of a reactive library (not served under this name).
 */
public interface BiFunction {
    Object apply(Object t1, Object t2);
}
