// Stand-in for the obfuscated name of dagger.internal.Preconditions, with
// c = checkNotNullFromProvides.
package jj;

import dagger.internal.Preconditions;

public final class b_2 {

    private b_2() {
    }

    /** checkNotNullFromProvides: a @Provides method must not return null. */
    public static <T> T c(T reference) {
        return Preconditions.checkNotNullFromProvides(reference);
    }
}
