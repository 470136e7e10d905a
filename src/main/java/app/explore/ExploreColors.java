package app.explore;

/**
 * Compile-time constant copied into callers; recompile them after changing it.
 */
public final class ExploreColors {
    public static final int colorAccent = 2131099846;
    /** Text appearances of the donation appeal's title and body. */
    public static final int titleColor = R.style.explore_appeal_title;
    public static final int bodyColor = R.style.explore_appeal_body;
}
