/*
 * Fixed integer ids for dimension resources named for chip, header and limited-results spacing.
 */
package app.search2;

public final class DimenIds {
    public static final int limitedResultsSpacing = 2131165990;
    public static final int headerSpacing = 2131165522;
    public static final int chipSpacingVertical = 2131165731;
    public static final int chipSpacingHorizontal = 2131165730;
}
