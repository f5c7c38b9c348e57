package android.support.v4.media;

/**
 * Stand-in for the billing library's shrunk builder of one product's flow parameters: the
 * product details (f) and offer token (g).
 */
public final class l_2 {
    public Object f;
    public Object g;

    public l_2(k_2 unused) {
    }
}
