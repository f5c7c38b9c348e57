/*
 * Function returning its argument unchanged, null included; toString always yields the fixed text
 * IdentityFunction.
 */
package app.functions;

import callbacks.Function;

/**
 * Identity transform — returns the argument unchanged.
 */
public final class IdentityFunction implements Function {
    @Override
    public Object apply(Object v) {
        return v;
    }

    @Override
    public String toString() {
        return "IdentityFunction";
    }
}
