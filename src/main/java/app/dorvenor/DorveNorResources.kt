package app.dorvenor

/**
 * View ids and navigation ids of the monthly subscription screens and the views they bind.
 */
object Ids {
    // Navigation (res/xml/modal_monthly_graph.xml)
    const val home = R.id.screen_monthly_good
    const val finish = R.id.modal_monthly_good
    const val donate = R.id.action_monthly_good_to_donation
    const val dorveNorHome = R.id.action_monthly_good_to_create_subscription
    const val customInputDialog = R.id.action_monthly_good_to_custom_amount
    const val container = R.id.action_monthly_good_donation_to_custom_amount
    const val redirectDestination = R.id.action_monthly_good_create_subscription_to_success
    const val save = R.id.monthly_good_close

    // Views
    const val toolbar = R.id.toolbar
    const val toolbarContainer = R.id.toolbar_container
    const val pager = R.id.pager
    const val pagerButton = R.id.pager_button
    const val buttonPager = R.id.button_pager
    const val pagerLabel = R.id.pager_label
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
}

/**
 * Layouts of the monthly subscription screens and rows, and the span counts of their grids.
 */
object LayoutIds {
    const val pagerLayout = R.layout.monthly_good_pager
    const val coordinatorList = R.layout.monthly_good_coordinator_list
    const val pagerButtonLayout = R.layout.monthly_good_pager_button
    const val listScreen = R.layout.monthly_good_list_screen
    const val cancelSubscription = R.layout.monthly_good_cancel_subscription
    const val webViewLayout = R.layout.monthly_good_web_view
    const val dorveNorCheckoutStep = R.layout.monthly_good_checkout_step
    const val fragmentDorveNorDonation = R.layout.monthly_good_donation
    const val createSubscription = R.layout.monthly_good_create_subscription
    const val dayPickerItem = R.layout.monthly_good_day_picker_title
    const val categoryCard = R.layout.monthly_good_category_card
    const val donationCard = R.layout.monthly_good_donation_card

    const val spanFull = 2
    const val spanHalf = 1
    const val spanCompact = 1
}

/**
 * Strings of the monthly subscription screens.
 */
object DorveNorStringRes {
    const val cancelButton = R.string.monthly_good_cancel_button
    const val categoryStep = R.string.monthly_good_category_step_screen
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
    const val dorveNor = R.menu.monthly_good
}

/** The wizard's toolbar icons. */
object AppDrawables {
    const val closeIcon = R.drawable.ic_close
    const val closeIconOnCheckout = R.drawable.ic_close
    const val backIcon = R.drawable.monthly_good_back
    const val backIconOnCheckout = R.drawable.monthly_good_back
}

/** Styles of the category step and the wizard's dialogs. */
object CategoryAnalytics {
    const val dialogTheme = R.style.AlertDialogTheme
    const val headerTextAppearance = R.style.default_text_appearance
}

/** Spacing of the category step. */
object CategoryDefaults {
    const val bottomSpacing = R.dimen.monthly_good_bottom_spacing
}

/** Text appearances of the cancellation screens. */
object TextAppearances {
    const val title = R.style.default_text_appearance
    const val subtitle = R.style.default_text_appearance
}

/** Colors of the add-on donation screen. */
object AppColors {
    const val TEXT = R.color.default_text
}

/** Theme colors of the add-on donation screen's buttons. */
object Palette {
    const val THEME = R.color.primary
}
