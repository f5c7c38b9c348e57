package metadata;

/**
 * Stand-in for a shrunk metadata entry that carries a regular expression.
 */
public class PatternSpec {
    public final String pattern;

    public PatternSpec(String pattern) {
        this.pattern = pattern;
    }
}
