package descriptors;

/**
 * Stand-in for a shrunk descriptor that carries a regular expression.
 */
public class PatternDescriptor {
    public final String pattern;

    public PatternDescriptor(String pattern) {
        this.pattern = pattern;
    }
}
