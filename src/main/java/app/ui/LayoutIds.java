package app.ui;

/**
 * Layout resource ids of the first-use loan carousel and its cards.
 */
public final class LayoutIds {
    public static final int CAROUSEL = R.layout.category_carousel;
    public static final int SPAN_SIZE = R.layout.carousel_loan_item;
}
