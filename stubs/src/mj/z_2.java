// Stand-in for the obfuscated name of kotlin.Unit (mj.z_2) as the given Java code writes it: only
// ever a type argument, the result type of the yj.* callbacks, which themselves return kotlin.Unit.
package mj;

public final class z_2 {
    /** The one value, which is kotlin.Unit itself. */
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private z_2() {
    }
}
