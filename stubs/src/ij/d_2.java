// Stand-in for the obfuscated name of dagger.hilt.internal.UnsafeCasts, with a = unsafeCast.
package ij;

import dagger.hilt.internal.UnsafeCasts;

public final class d_2 {

    private d_2() {
    }

    /** unsafeCast: an unchecked cast to the type the caller expects. */
    public static <T> T a(Object obj) {
        return UnsafeCasts.unsafeCast(obj);
    }
}
