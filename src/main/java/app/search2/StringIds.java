/*
 * Fixed string resource ids for the search screen, one of them named as the total-count plural.
 */
package app.search2;

public final class StringIds {
    public static final int stringIdFour = 2131886095;
    public static final int totalCountPlural = 2131886092;
    public static final int stringIdThree = 2131886094;
    public static final int stringIdTwo = 2131886093;
}
