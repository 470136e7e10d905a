package app.search2;

/**
 * Dimension resource ids; as compile-time constants they are inlined into callers.
 */
public final class DimenIds {
    public static final int dimenIdFour = 2131165990;
    public static final int dimenIdOne = 2131165522;
    public static final int dimenIdThree = 2131165731;
    public static final int dimenIdTwo = 2131165730;
}
