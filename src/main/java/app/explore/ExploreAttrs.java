/*
 * Declares fixed integer identifiers as named compile-time constants, so callers can use names
 * instead of raw numbers.
 */
package app.explore;

public final class ExploreAttrs {
    public static final int attrColorPrimary = 2130772022;
    public static final int attrColorSecondary = 2130772023;

    public static final int attrTextAppearance = 2130772026;
    public static final int attrIconTint = 2130772027;
}
