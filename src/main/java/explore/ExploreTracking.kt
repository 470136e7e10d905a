package explore

import app.analytics2.CategoryRowEvent
import app.analytics2.CategoryRowEvent.CategoryInteractionType
import app.analytics2.CategoryRowEvent.CategoryRowEventType
import app.analytics2.DynamicUIEvent
import app.analytics2.PageSection
import app.analytics2.StoryEvent
import app.analytics2.ViewContentEvent
import app.basket2.Campaign
import app.basket2.CategoryRow
import app.basket2.LoanItem
import org.lanralor.lending.core.analytics.EventManager

/**
 * Analytics of the Explore feed: taps and views on its loan carousels, hero card, campaign
 * banner, donation appeal, monthly-lending card and stories row.
 */
private const val TAG = "Explore"

private fun EventManager.trackInteraction(
    type: CategoryInteractionType,
    loan: LoanItem,
    categoryRow: CategoryRow,
    carouselPosition: Int,
    categoryPosition: Int,
    element: String,
) = trackEvent(
    TAG,
    CategoryRowEvent(
        CategoryRowEventType.Interaction(type, loan.id, carouselPosition, element),
        categoryRow.id,
        categoryPosition,
    ),
)

/** Add to basket from the hero loan card. */
fun trackAddToBasket(eventManager: EventManager, loan: LoanItem, categoryRow: CategoryRow) =
    eventManager.trackInteraction(CategoryInteractionType.ADD_TO_BASKET, loan, categoryRow, 0, 0, "heroLoanCard")

/** Add to basket from the first-use carousel. */
fun trackAddToBasketAtPosition(
    eventManager: EventManager,
    loan: LoanItem,
    carouselPosition: Int,
    categoryRow: CategoryRow,
) = eventManager.trackInteraction(
    CategoryInteractionType.ADD_TO_BASKET, loan, categoryRow, carouselPosition, 0, "firstUseCarousel",
)

/** Add to basket from a loan card of a category row. */
fun trackAddToBasketAtPositionInCategory(
    eventManager: EventManager,
    loan: LoanItem,
    carouselPosition: Int,
    categoryRow: CategoryRow,
    categoryPosition: Int,
) = eventManager.trackInteraction(
    CategoryInteractionType.ADD_TO_BASKET, loan, categoryRow, carouselPosition, categoryPosition, "loanCard",
)

/** Borrower profile opened from the hero loan card. */
fun trackBorrowerProfileView(eventManager: EventManager, loan: LoanItem, categoryRow: CategoryRow) =
    eventManager.trackInteraction(
        CategoryInteractionType.VIEW_BORROWER_PROFILE, loan, categoryRow, 0, 0, "heroLoanCard",
    )

/** Borrower profile opened from the first-use carousel. */
fun trackBorrowerProfileViewAtPosition(
    eventManager: EventManager,
    loan: LoanItem,
    carouselPosition: Int,
    categoryRow: CategoryRow,
) = eventManager.trackInteraction(
    CategoryInteractionType.VIEW_BORROWER_PROFILE, loan, categoryRow, carouselPosition, 0, "firstUseCarousel",
)

/** Borrower profile opened from a loan card of a category row. */
fun trackBorrowerProfileViewInCategory(
    eventManager: EventManager,
    loan: LoanItem,
    carouselPosition: Int,
    categoryRow: CategoryRow,
    categoryPosition: Int,
) = eventManager.trackInteraction(
    CategoryInteractionType.VIEW_BORROWER_PROFILE, loan, categoryRow, carouselPosition, categoryPosition, "loanCard",
)

/** Tap on a loan card whose loan is already in the basket: the basket opens. */
fun trackViewBasket(
    eventManager: EventManager,
    loan: LoanItem,
    carouselPosition: Int,
    categoryRow: CategoryRow,
    categoryPosition: Int,
) = eventManager.trackInteraction(
    CategoryInteractionType.VIEW_BASKET, loan, categoryRow, carouselPosition, categoryPosition, "loanCard",
)

/** A category row came into view, with the loans it shows. */
fun trackCategoryAddToBasket(eventManager: EventManager, categoryRow: CategoryRow, categoryPosition: Int) =
    eventManager.trackEvent(
        TAG,
        CategoryRowEvent(CategoryRowEventType.View(categoryRow.loans.map { it.id }), categoryRow.id, categoryPosition),
    )

/** The hero card's category came into view. */
fun trackFirstLoanCategoryView(eventManager: EventManager, categoryRow: CategoryRow) =
    trackCategoryAddToBasket(eventManager, categoryRow, 0)

/** Tap on the donation appeal: its animation (no button text) or its button. */
fun trackAppealBannerClick(eventManager: EventManager, buttonText: String?, destinationLabel: String?) =
    eventManager.trackEvent(
        TAG,
        DynamicUIEvent(
            category = PageSection.DISCOVER.value,
            action = "click-donation-appeal",
            label = destinationLabel,
            property = buttonText,
        ),
    )

/** Tap on the campaign banner: the campaign's own click event. */
fun trackCampaignPrimaryEvent(eventManager: EventManager, campaign: Campaign) {
    campaign.analyticsClickEvent?.let { eventManager.trackEvent(TAG, it) }
}

/** The campaign banner's visibility changed: the campaign's own view event. */
fun trackCampaignSecondaryEvent(eventManager: EventManager, campaign: Campaign) {
    campaign.analyticsViewEvent?.let { eventManager.trackEvent(TAG, it) }
}

/** Tap on the monthly-lending card, with the button text shown. */
fun trackMonthlyGoodView(eventManager: EventManager, buttonText: String) =
    eventManager.trackEvent(
        TAG,
        DynamicUIEvent(
            category = PageSection.DISCOVER.value,
            action = "click-monthly-good-card",
            label = buttonText,
        ),
    )

/** The stories row came into view with this many stories. */
fun trackOurImpactAmountView(eventManager: EventManager, storyCount: Int) =
    eventManager.trackEvent(
        TAG,
        ViewContentEvent(
            category = PageSection.DISCOVER.value,
            widgetName = "our-impact-stories",
            value = storyCount.toDouble(),
        ),
    )

/** A story of the stories row was opened. */
fun trackOurImpactStoryView(eventManager: EventManager, storyKey: String) =
    eventManager.trackEvent(TAG, StoryEvent.ViewStory(storyKey, PageSection.DISCOVER.value))
