package android.support.v4.media;

/**
 * Stand-in for a shrunk helper whose caller's target type the shrinker removed: the cast that
 * stood there cannot succeed, so z always throws.
 */
public final class c_2 {
    private c_2() {
    }

    public static void z(Object value) {
        throw new ClassCastException((value == null ? "null" : value.getClass().getName())
                + " cannot be cast to a type removed from this build");
    }
}
