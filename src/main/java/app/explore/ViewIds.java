/*
 * Collects the R.id values that the Explore feed's views and bindings look up, as static final int
 * fields grouped by the view they belong to: the list, the overlay, the image card, the profile
 * card, item rows, the details card and the borrower and lender images. The class holds only these
 * fields, so callers read the ids without creating an instance.
 */
package app.explore;

/**
 * View ids that the Explore feed's bindings and views look up.
 */
public final class ViewIds {
    public static final int toolbar = R.id.toolbar;
    /**
     * lendingTab refers to the resource named screen_explore_loan_details; the field name and the
     * resource name differ, so search for the resource name when tracing where it is used.
     */
    public static final int lendingTab = R.id.screen_explore_loan_details;

    public static final int listDivider = R.id.listDivider;
    public static final int list = R.id.list;
    public static final int listEmptyText = R.id.listEmptyText;

    public static final int overlayAnimation = R.id.overlayAnimation;
    public static final int overlayContainer = R.id.overlayContainer;
    public static final int overlayMessage = R.id.overlayMessage;

    public static final int imageCard = R.id.imageCard;
    public static final int imageCardContent = R.id.imageCardContent;
    public static final int cardImage = R.id.cardImage;

    public static final int profileCard = R.id.profileCard;
    public static final int profileContent = R.id.profileContent;
    public static final int profileTitle = R.id.profileTitle;
    public static final int profileHeader = R.id.profileHeader;
    public static final int profileAvatar = R.id.profileAvatar;
    public static final int profileProgress = R.id.profileProgress;
    public static final int profileButton = R.id.profileButton;
    public static final int profileSpinner = R.id.profileSpinner;
    public static final int profileMatchingBadge = R.id.profileMatchingBadge;

    public static final int itemIcon = R.id.itemIcon;
    public static final int itemTitle = R.id.itemTitle;
    public static final int itemContent = R.id.itemContent;
    public static final int itemSubtitle = R.id.itemSubtitle;
    public static final int itemAmount = R.id.itemAmount;
    public static final int itemSummary = R.id.itemSummary;

    public static final int detailsContainer = R.id.detailsContainer;
    public static final int detailsActionButton = R.id.detailsActionButton;
    public static final int detailsTitle = R.id.detailsTitle;
    public static final int detailsGuideline = R.id.detailsGuideline;
    /**
     * detailsImageOne, detailsImageTwo and detailsImageThree are three separate ids, so each image
     * of the details card is looked up on its own.
     */
    public static final int detailsImageOne = R.id.detailsImageOne;
    public static final int detailsImageTwo = R.id.detailsImageTwo;
    public static final int detailsImageThree = R.id.detailsImageThree;
    public static final int detailsFooter = R.id.detailsFooter;

    /**
     * borrowerImageView and lenderImageView are distinct ids, so the two images are looked up
     * separately.
     */
    public static final int borrowerImageView = R.id.borrowerImageView;
    public static final int lenderImageView = R.id.lenderImageView;
}
