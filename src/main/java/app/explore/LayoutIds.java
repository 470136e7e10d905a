package app.explore;

/**
 * Layout resource ids of the Explore feed's rows, cards and placeholders.
 */
public final class LayoutIds {
    public static final int recyclerList = R.layout.recycler_list;
    public static final int animationOverlay = R.layout.animation_overlay;
    public static final int frameContainer = R.layout.frame_container;
    public static final int borrowerProfile = R.layout.hero_loan_card;
    public static final int cardImage = R.layout.card_image;
    public static final int textOverlay = R.layout.text_overlay;
    public static final int loanListItem = R.layout.balance_header;
    public static final int loanDetails = R.layout.group_card;
    public static final int home_shimmer_container = R.layout.home_shimmer_container;
    public static final int bubblesGrid = R.layout.bubbles_grid;
    public static final int bubbleView = R.layout.bubble_view;
    /** The placeholder shown at a loan card's height while the card loads. */
    public static final int LOAN_CARD_HEIGHT = R.layout.loan_card_placeholder;
}
