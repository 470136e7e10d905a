/*
 * Holds three fixed integer identifiers as named compile-time constants.
 */
package app.explore;

public final class ExploreStrings {
    public static final int textTitle = 2132082693;

    public static final int textEmpty = 2132083373;
    public static final int textError = 2132083377;
}
