/*
 * Fixed integer ids for color resources named for the search chips and the close icon tint.
 */
package app.search2;

public final class ColorIds {
    public static final int criteriaChipBackground = 2131099736;
    public static final int closeIconTint = 2131099755;
    public static final int grammarChipBackground = 2131099754;
}
