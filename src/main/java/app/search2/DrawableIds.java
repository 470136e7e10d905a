/*
 * Holds one fixed drawable resource id for the search screen.
 */
package app.search2;

public final class DrawableIds {
    public static final int drawableIdOne = 2131230813;
}
