package app.explore;

/**
 * Compile-time constant copied into callers; recompile them after changing it.
 */
public final class ExploreColors {
    public static final int colorAccent = 2131099846;
}
