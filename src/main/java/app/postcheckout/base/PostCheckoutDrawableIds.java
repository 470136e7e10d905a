/*
 * Two int constants named as drawable ids, each assigned once in the static block.
 */
package app.postcheckout.base;

public final class PostCheckoutDrawableIds {
    public static final int firstDrawableId;

    public static final int secondDrawableId;

    static {
        firstDrawableId = 2131231113;
        secondDrawableId = 2131231157;
    }
}
