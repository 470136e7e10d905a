/*
 * Fixed text style resource ids named for the criteria and grammar chips.
 */
package app.search2;

public final class StyleIds {
    public static final int criteriaChipText = 2132083156;
    public static final int grammarChipText = 2132083157;
}
