/*
 * Holds four fixed integer identifiers as named compile-time constants for use elsewhere.
 */
package app.explore;

public final class ExploreDrawables {
    public static final int iconBack = 2131165312;
    public static final int iconClose = 2131165987;
    public static final int iconInfo = 2131165989;
    public static final int iconSearch = 2131165994;
}
