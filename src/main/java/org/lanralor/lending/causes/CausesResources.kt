/*
 * Gathers the Causes screens' resource ids into Kotlin objects grouped by resource kind: ids,
 * hand-inflated layouts, transition animations, strings, plurals, colours and one drawable. Each
 * entry aliases an id from the R class of this package, so callers write CauseIds.causeItemTitle
 * and the like instead of reaching into R. Being const, the values are inlined into the code that
 * reads them.
 */
package org.lanralor.lending.causes

/**
 * The view, navigation and menu ids that the Causes screens look up.
 */
object CauseIds {
    /**
     * Each value is whatever R assigns in the same build, so these ids only identify resources at
     * run time and are not meant to be persisted.
     */
    const val fragmentContainer = R.id.fragment_container
    const val causesStoryContainer = R.id.causes_story_container
    const val menuUpdateAction = R.id.menu_update_action
    const val addCreditCardAction = R.id.action_causes_settings
    const val showStoryAction = R.id.action_causes_story
    const val feedback = R.id.nav_causes_feedback
    const val anchorView = R.id.story_slide_container_first
    const val constrainedView = R.id.error_label
    const val progressOverlayFirstImage = R.id.progress_overlay_first_image
    const val progressOverlaySecondImage = R.id.progress_overlay_second_image
    const val progressOverlayFrame = R.id.progress_overlay_frame
    const val progressOverlayIndicator = R.id.progress_overlay_indicator
    const val progressOverlayMessage = R.id.progress_overlay_message
    const val causeItemTitle = R.id.cause_item_title
    const val causeItemProgress = R.id.cause_item_progress
    const val causeItemDetails = R.id.cause_item_details
    const val causeDetailsCard = R.id.cause_details_card
    const val causeDetailsTitle = R.id.cause_details_title
    const val causeDetailsSubtitle = R.id.cause_details_subtitle
    const val causeDetailsImage = R.id.cause_details_image
    const val causeDetailsAmount = R.id.cause_details_amount
    const val causeDetailsDivider = R.id.cause_details_divider
    const val causeDetailsSeparator = R.id.cause_details_separator
    const val causeDetailsInfo = R.id.cause_details_info
    const val causeDetailsList = R.id.cause_details_list
    const val causeDetailsStatus = R.id.cause_details_status
    const val causeDetailsContainer = R.id.cause_details_container
    const val causeDetailsAction = R.id.cause_details_action
    const val loanCardCard = R.id.loan_card_card
    const val loanCardName = R.id.loan_card_name
    const val loanCardContainer = R.id.loan_card_container
    const val loanCardAmount = R.id.loan_card_amount
    const val loanCardLogo = R.id.loan_card_logo
    const val loanCardImage = R.id.loan_card_image
    const val loanCardStatus = R.id.loan_card_status
    const val loanCardBadge = R.id.loan_card_badge
    const val loanCardIcon = R.id.loan_card_icon
}

/**
 * The layouts that the Causes screens inflate by hand.
 */
object CauseLayouts {
    const val progressOverlay = R.layout.progress_overlay
    const val storyItem = R.layout.story_item
    const val progressIndicatorItem = R.layout.progress_indicator_item
    const val causeItem = R.layout.cause_item
}

/**
 * The transition animations of the Causes screens.
 */
object CausesDimens {
    /**
     * The first four constants take the nav_* animations; the rest are slide pairs.
     */
    const val enterAnimation = R.anim.nav_enter
    const val exitAnimation = R.anim.nav_exit
    const val popEnterAnimation = R.anim.nav_pop_enter
    const val popExitAnimation = R.anim.nav_pop_exit
    /**
     * Opening slides in from the right and out to the left.
     */
    const val openEnter = R.anim.slide_in_right
    const val openExit = R.anim.slide_out_left
    const val closeEnter = R.anim.slide_in_left
    const val closeExit = R.anim.slide_out_right
    /**
     * The finish pair aliases the same two resources as the close pair, so both transitions look
     * identical.
     */
    const val finishEnter = R.anim.slide_in_left
    const val finishExit = R.anim.slide_out_right
}

/**
 * The texts of the Causes screens.
 */
object CausesStrings {
    /**
     * Plain strings, resolved without a count.
     */
    const val whatHappenedTitle = R.string.causes_what_happened_title
    const val causesDetailsError = R.string.causes_details_error
    const val errorMessage = R.string.causes_story_error
    const val publishedToday = R.string.causes_published_today
    const val publishedYesterday = R.string.causes_published_yesterday
}

/**
 * The quantity texts of the Causes screens.
 */
object CausesPlurals {
    /**
     * Unlike the strings above, these are plural resources, read with a count such as
     * getQuantityString(id, n, n) so that the wording follows n.
     */
    const val publishedDaysAgo = R.plurals.causes_published_days_ago
    const val publishedWeeksAgo = R.plurals.causes_published_weeks_ago
    const val publishedMonthsAgo = R.plurals.causes_published_months_ago
}

/**
 * The colours of the Causes story cards.
 */
object CausesColors {
    /**
     * Text colours for the two states of a story card, read or not yet read.
     */
    const val viewedStoryText = R.color.causes_viewed_story_text
    const val unviewedStoryText = R.color.causes_unviewed_story_text
}

/**
 * The drawables of the Causes story cards.
 */
object CausesDrawables {
    /**
     * Only the unviewed state has a foreground drawable in this object; there is no viewed
     * counterpart.
     */
    const val unviewedStoryForeground = R.drawable.causes_unviewed_story_foreground
}
