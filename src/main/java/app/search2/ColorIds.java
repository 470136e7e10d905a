package app.search2;

/**
 * Compile-time constants: callers inline these values, so edits need recompiling them.
 */
public final class ColorIds {
    public static final int colorIdOne = 2131099736;
    public static final int colorIdThree = 2131099755;
    public static final int colorIdTwo = 2131099754;
}
