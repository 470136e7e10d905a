// Stand-in for the obfuscated name of dagger.hilt.internal.Preconditions, with c = checkState.
package ij;

import dagger.hilt.internal.Preconditions;

public final class c_2 {

    private c_2() {
    }

    /** checkState: throws IllegalStateException with the message when the expression is false. */
    public static void c(boolean expression, String errorMessageTemplate, Object... args) {
        Preconditions.checkState(expression, errorMessageTemplate, args);
    }
}
