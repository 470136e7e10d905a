/*
 * Gathers the R resource ids of the monthly subscription screens into Kotlin objects, one per
 * resource kind or use: view and navigation ids, layouts, strings, the menu, drawables, styles, a
 * dimension and a color. Each entry is a const val, so it compiles only while the referenced R
 * field is a compile-time constant, and callers can use it wherever a constant is required, such
 * as annotation arguments. Several entries in different objects share one resource, and some
 * Kotlin names differ from the resource names they hold, so check the resource name, not the
 * constant name.
 */
package app.dorvenor

/**
 * View ids and navigation ids of the monthly subscription screens and the views they bind.
 */
object Ids {
    // Navigation (res/xml/modal_monthly_graph.xml)
    const val home = R.id.screen_monthly_good
    /**
     * finish holds the id modal_monthly_good, while home holds screen_monthly_good; the two are
     * distinct ids.
     */
    const val finish = R.id.modal_monthly_good
    /**
     * donate, dorveNorHome and customInputDialog hold action_ ids leading from monthly_good, not
     * the ids of the screens those actions reach.
     */
    const val donate = R.id.action_monthly_good_to_donation
    /**
     * Despite its name, dorveNorHome is the action toward create_subscription; home above holds
     * the screen id.
     */
    const val dorveNorHome = R.id.action_monthly_good_to_create_subscription
    const val customInputDialog = R.id.action_monthly_good_to_custom_amount
    /**
     * container is a plain view id, although it is grouped with the navigation ids.
     */
    const val container = R.id.container
    /**
     * Despite its name, redirectDestination holds an action id, from create_subscription to
     * success, not a destination id.
     */
    const val redirectDestination = R.id.action_monthly_good_create_subscription_to_success
    /**
     * save refers to the resource named monthly_good_close, so the constant name and the resource
     * name differ.
     */
    const val save = R.id.monthly_good_close

    // Views
    const val toolbar = R.id.toolbar
    const val toolbarContainer = R.id.toolbar_container
    const val pager = R.id.pager
    /**
     * pagerButton and buttonPager are two different ids, pager_button and button_pager, so
     * swapping them looks up a different view.
     */
    const val pagerButton = R.id.pager_button
    const val buttonPager = R.id.button_pager
    const val pagerLabel = R.id.pager_label
    /**
     * listRecyclerView, recycler and recyclerView are three distinct ids; findViewById returns
     * null for any of them that the inflated layout lacks.
     */
    const val listRecyclerView = R.id.list_recycler_view
    const val fab = R.id.fab
    const val recycler = R.id.recycler
    const val recyclerView = R.id.recycler_view
    const val dayPickerText = R.id.day_picker_text
    const val appBar = R.id.app_bar
    const val guideline = R.id.guideline
    const val cancelButton = R.id.cancel_button
    const val reasonText = R.id.reason_text
    const val input = R.id.input
    const val scrollView = R.id.scroll_view
    const val webView = R.id.web_view
    const val categoryCardBackground = R.id.category_card_background
    const val categoryCardImage = R.id.category_card_image
    const val categoryCardTitle = R.id.category_card_title
    const val categoryCardOverlay = R.id.category_card_overlay
    const val categoryCardSelectedIcon = R.id.category_card_selected_icon
    const val categoryCardShimmer = R.id.category_card_shimmer
    const val donationCardBackground = R.id.donation_card_background
    const val donationCardAmount = R.id.donation_card_amount
    const val donationCardDonation = R.id.donation_card_donation
    const val successKonfetti = R.id.success_konfetti

    // Rows and cards of the plan, checkout and success steps (app/binding)
    const val leftFrame = R.id.card_left_frame
    const val rightFrame = R.id.card_right_frame
    const val cardScrollView = R.id.card_scroll_view
    const val cardLayout = R.id.card_layout
    const val cardTitleText = R.id.card_title_text
    const val cardBodyText = R.id.card_body_text
    const val cardIcon = R.id.card_icon
    /**
     * Ids.cardActions is a view id, while LayoutIds.cardActions is a layout with the same Kotlin
     * name, so the qualifying object decides which resource a caller gets.
     */
    const val cardActions = R.id.card_actions
    const val cardFooterText = R.id.card_footer_text
    /**
     * titleText, subtitleText, primaryButton, secondaryButton and icon drop the card_actions_
     * prefix of their resources, so they are not general title or icon ids, and icon is a
     * different id from cardIcon.
     */
    const val titleText = R.id.card_actions_title_text
    const val subtitleText = R.id.card_actions_subtitle_text
    const val primaryButton = R.id.card_actions_primary_button
    const val secondaryButton = R.id.card_actions_secondary_button
    const val icon = R.id.card_actions_icon
    const val expandedCardDetailText = R.id.expanded_card_detail_text
    const val expandedCardFooterText = R.id.expanded_card_footer_text
    const val expandedCardLabel = R.id.expanded_card_label
    const val expandedCardLeftContainer = R.id.expanded_card_left_container
    const val expandedCardRightContainer = R.id.expanded_card_right_container
    const val expandedCardScrollView = R.id.expanded_card_scroll_view
    const val expandedCardContainer = R.id.expanded_card_container
    const val expandedCardSubtitleText = R.id.expanded_card_subtitle_text
    const val expandedCardTitleText = R.id.expanded_card_title_text
    const val expandedCardIcon = R.id.expanded_card_icon
    const val expandedCardActionRow = R.id.expanded_card_action_row
    const val expandedCardValueText = R.id.expanded_card_value_text
    /**
     * The icon row has two separate dividers, iconRowDivider and iconRowBottomDivider, each with
     * its own id.
     */
    const val iconRowCaptionText = R.id.icon_row_caption_text
    const val iconRowBottomDivider = R.id.icon_row_bottom_divider
    const val iconRowSubtitleText = R.id.icon_row_subtitle_text
    const val iconRowEndIcon = R.id.icon_row_end_icon
    const val iconRowMiddleIcon = R.id.icon_row_middle_icon
    const val iconRowStartIcon = R.id.icon_row_start_icon
    const val iconRowActionButton = R.id.icon_row_action_button
    const val iconRowTitleText = R.id.icon_row_title_text
    const val iconRowDivider = R.id.icon_row_divider
    const val productRowActionButton = R.id.product_row_action_button
    const val productRowCountText = R.id.product_row_count_text
    const val productRowDiscountText = R.id.product_row_discount_text
    const val productRowTagRow = R.id.product_row_tag_row
    const val productRowLeadingIcon = R.id.product_row_leading_icon
    const val productRowOriginText = R.id.product_row_origin_text
    const val productRowTrailingIcon = R.id.product_row_trailing_icon
    const val productRowBadgeContainer = R.id.product_row_badge_container
    const val productRowPriceText = R.id.product_row_price_text
    const val productRowRatingText = R.id.product_row_rating_text
    const val productRowReviewText = R.id.product_row_review_text
    const val productRowShippingText = R.id.product_row_shipping_text
    const val productRowSubtitleText = R.id.product_row_subtitle_text
    const val productRowTitleText = R.id.product_row_title_text
    const val productRowTagFlow = R.id.product_row_tag_flow
}

/**
 * Layouts of the monthly subscription screens, rows and buttons.
 */
object LayoutIds {
    /**
     * LayoutIds shares its simple name with the Java class app.explore.LayoutIds, so code that
     * imports both has to qualify one of them.
     */
    const val pagerLayout = R.layout.monthly_good_pager
    const val coordinatorList = R.layout.monthly_good_coordinator_list
    const val pagerButtonLayout = R.layout.monthly_good_pager_button
    const val listScreen = R.layout.monthly_good_list_screen
    const val cancelSubscription = R.layout.monthly_good_cancel_subscription
    const val webViewLayout = R.layout.monthly_good_web_view
    const val dorveNorCheckoutStep = R.layout.monthly_good_checkout_step
    const val fragmentDorveNorDonation = R.layout.monthly_good_donation
    const val createSubscription = R.layout.monthly_good_create_subscription
    /**
     * dayPickerItem refers to the layout named monthly_good_day_picker_title, which is a different
     * resource from the string DorveNorStringRes.dayPickerTitle.
     */
    const val dayPickerItem = R.layout.monthly_good_day_picker_title
    const val categoryCard = R.layout.monthly_good_category_card
    const val donationCard = R.layout.monthly_good_donation_card
    const val singleText = R.layout.monthly_good_single_text
    const val cardDetail = R.layout.monthly_good_card_detail
    const val cardActions = R.layout.monthly_good_card_actions
    const val expandedCard = R.layout.monthly_good_expanded_card
    const val iconRow = R.layout.monthly_good_icon_row
    const val productRow = R.layout.monthly_good_product_row
    const val textInput = R.layout.monthly_good_text_input
    const val success = R.layout.monthly_good_success

    // Button layouts of the cancellation screens, which their button models take as span sizes
    const val spanFull = R.layout.monthly_good_button_full
    const val spanHalf = R.layout.monthly_good_button_half
    const val spanCompact = R.layout.monthly_good_button_compact
}

/**
 * Strings of the monthly subscription screens.
 */
object DorveNorStringRes {
    /**
     * cancelButton here is a string id, while Ids.cancelButton is the view id with the same name.
     */
    const val cancelButton = R.string.monthly_good_cancel_button
    const val categoryStep = R.string.monthly_good_category_step_screen
    /**
     * checkoutStepTitle refers to the string named monthly_good_checkout_step_screen, like
     * categoryStep and planStepScreenName, whose resources also end in _screen.
     */
    const val checkoutStepTitle = R.string.monthly_good_checkout_step_screen
    const val confirmButton = R.string.monthly_good_confirm_button
    const val dayPickerTitle = R.string.monthly_good_day_picker_title
    const val helpTitle = R.string.monthly_good_help_title
    const val keepButton = R.string.monthly_good_keep_button
    const val ok = R.string.monthly_good_ok
    const val planStepScreenName = R.string.monthly_good_plan_step_screen
    const val saveButton = R.string.monthly_good_save_button
    const val subscriptionWarningMessage = R.string.monthly_good_subscription_warning_message
    const val subscriptionWarningTitle = R.string.monthly_good_subscription_warning_title
}

/** The wizard's menu. */
object DorveNorMenu {
    /**
     * The single menu resource, monthly_good, exposed under the name dorveNor.
     */
    const val dorveNor = R.menu.monthly_good
}

/** The wizard's toolbar icons. */
object AppDrawables {
    /**
     * closeIcon and closeIconOnCheckout hold the same drawable, as do backIcon and
     * backIconOnCheckout, so giving the checkout step its own icon means changing only the value
     * of the OnCheckout entry.
     */
    const val closeIcon = R.drawable.ic_close
    const val closeIconOnCheckout = R.drawable.ic_close
    const val backIcon = R.drawable.monthly_good_back
    const val backIconOnCheckout = R.drawable.monthly_good_back
}

/** Styles of the category step and the wizard's dialogs. */
object CategoryAnalytics {
    /**
     * Despite its name, CategoryAnalytics holds style ids; headerTextAppearance is the same style
     * as TextAppearances.title, TextAppearances.subtitle and AppColors.TEXT.
     */
    const val dialogTheme = R.style.AlertDialogTheme
    const val headerTextAppearance = R.style.default_text_appearance
}

/** Spacing of the category step. */
object CategoryDefaults {
    /**
     * bottomSpacing is a dimension resource id, not a pixel size, so it has to be resolved through
     * Resources before it is used.
     */
    const val bottomSpacing = R.dimen.monthly_good_bottom_spacing
}

/** Text appearances of the cancellation screens. */
object TextAppearances {
    /**
     * title and subtitle are the same style, so the two texts look alike until one of them is
     * pointed at another style.
     */
    const val title = R.style.default_text_appearance
    const val subtitle = R.style.default_text_appearance
}

/** The text appearance of the add-on donation screen's headers. */
object AppColors {
    /**
     * TEXT holds a style id, not a color resource, whatever the object's name suggests.
     */
    const val TEXT = R.style.default_text_appearance
}

/** Theme colors of the add-on donation screen's buttons. */
object Palette {
    /**
     * THEME is a color resource id, not a resolved color value, so it has to be resolved through a
     * Context before it is applied.
     */
    const val THEME = R.color.primary
}
