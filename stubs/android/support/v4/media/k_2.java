package android.support.v4.media;

/**
 * Stand-in for a shrunk marker type the billing builder's constructor takes (always null here).
 */
public final class k_2 {
    private k_2() {
    }
}
