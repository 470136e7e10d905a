/*
 * Exposes remote settings as typed extension properties on RemoteConfig, each reading a key
 * through getString, getLong, getBoolean, getDouble or getMap. A missing value becomes either a
 * built-in default or null, and the nullable types show which properties leave that choice to the
 * caller. None of the properties has a backing field, so every access queries RemoteConfig again
 * and picks up its current values. Numeric text is parsed here, with unparsable input falling
 * back. Some properties fall back to other properties, most often to manualLoanNoteSize.
 */
package app.remoteconfig

import android.net.Uri
import app.util.nullIfBlank
import app.util.toIntClamped
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import org.lanralor.lending.android.api.torvidex.DorveNorPlan

val RemoteConfig.apiUrl: String
    get() = getString("api_url_v1_0")
        ?: "https://marketplace-api.lendwell.example/graphql"

val RemoteConfig.carouselLoanLimit: Long
    get() = getLong("carousel_loan_limit") ?: 6


val RemoteConfig.campaignCardContentKey: String
    get() = getString("campaign_card_content_key")
        ?: "mob-global-promo"

val RemoteConfig.campaignCardEnabled: Boolean
    get() = getBoolean("campaign_card_enabled") ?: true

val RemoteConfig.campaignCardUpdateFrequency: Long
    get() = getLong("update_frequency_campaign_card") ?: 30

val RemoteConfig.categoryDescriptionLines: Long
    get() = getLong("category_description_lines") ?: 4

/**
 * Has no default, so an unset key yields null and each caller decides what no limit means.
 */
val RemoteConfig.categoryLimit: Long?
    get() = getLong("category_limit")

val RemoteConfig.causesCurrentMinVersion: Long?
    get() = getLong("android_causes_current_min_version")

val RemoteConfig.facebookAnalyticsEnabled: Boolean
    get() = getBoolean("facebook_analytics_enabled") ?: true

/**
 * Comparing with true turns an unset key into false, unlike the elvis defaults elsewhere in this
 * file, which keep a set false distinct from a default true.
 */
val RemoteConfig.nativeFacebookLogin: Boolean
    get() = getBoolean("login_native_facebook") == true

val RemoteConfig.currentMinVersion: Long?
    get() = getLong("android_current_min_version")

/**
 * BigDecimal(String) throws on a null argument and on text such as "abc", so both a missing key
 * and bad input end in the catch and give null.
 */
val RemoteConfig.defaultDonationBasketAmount: BigDecimal?
    get() = try {
        BigDecimal(getString("default_donation_basket_amount"))
    } catch (exception: Exception) {
        null
    }

val RemoteConfig.donationAppealContentKey: String
    get() = getString("donation_appeal_content_key")
        ?: "mob-global-promo"

val RemoteConfig.donationAppealEnabled: Boolean
    get() = getBoolean("enable_donation_appeal") ?: true

val RemoteConfig.donationAppealUpdateFrequency: Long
    get() = getLong("update_frequency_donation_appeal") ?: 30

val RemoteConfig.donationBasketAmounts: String?
    get() = getString("donation_basket_amounts")

/**
 * Kept private so that callers only see the shuffled and limited view built by topTrendingLoans.
 */
private val RemoteConfig.trendingLoans: Map<String, String>?
    get() = getMap("trending_loans")

/**
 * An unset key gives 7, so at most seven entries reach topTrendingLoans.
 */
private val RemoteConfig.trendingLoansLimit: Int
    get() = getLong("trending_loans_display_count")?.toIntClamped() ?: 7

// A random selection of the trending loans, at most trendingLoansLimit entries
val RemoteConfig.topTrendingLoans: Map<String, String>
    get() {
        // An unset map gives an empty result rather than null, so callers need no null check.
        val loans = trendingLoans ?: return emptyMap()
        // Because the getter runs on each access, every read makes a new random pick. For example,
        // ten configured entries with a limit of 7 give seven random pairs, while three entries
        // give all three. The Pair mapping rebuilds each entry so that toMap can collect them.
        return loans.entries
            .shuffled()
            .take(trendingLoansLimit)
            .map { Pair(it.key, it.value) }
            .toMap()
    }

val RemoteConfig.donationBasketHeader: String?
    get() = getString("donation_basket_heading")?.nullIfBlank()

/**
 * A missing or unparsable value falls back to 10000, so callers always get a usable upper bound.
 */
val RemoteConfig.donationBasketMaximum: BigDecimal
    get() = try {
        BigDecimal(getString("donation_basket_maximum"))
    } catch (exception: Exception) {
        BigDecimal(10000)
    }

/**
 * The fallback of 1 keeps a usable lower bound when the key is unset or holds text BigDecimal
 * cannot parse.
 */
val RemoteConfig.donationBasketMinimum: BigDecimal
    get() = try {
        BigDecimal(getString("donation_basket_minimum"))
    } catch (exception: Exception) {
        BigDecimal(1)
    }

/**
 * Uri.parse runs on every access, either on the configured text or on the fixed fallback address.
 */
val RemoteConfig.donationShareURL: Uri
    get() = Uri.parse(getString("donation_share_url")
        ?: "https://www.lendwell.example/donate/supportus")

/**
 * The configured value is read in seconds and returned in milliseconds. For example, 60 becomes
 * 60000. With no value, the result is 12 hours, which is 43200000 ms.
 */
val RemoteConfig.searchFilterCacheInterval: Long
    get() = getLong("search_filter_cache_interval")
        ?.let { TimeUnit.MILLISECONDS.convert(it, TimeUnit.SECONDS) }
        ?: TimeUnit.MILLISECONDS.convert(12, TimeUnit.HOURS)

val RemoteConfig.expectedRepaymentsFineText: String?
    get() = getString("expected_repayments_fine_text")

val RemoteConfig.firstUseLoanLimit: Long?
    get() = getLong("mob_1837_android_first_use_loan_limit")

val RemoteConfig.enableFirstUseLoanSpotlight: Boolean
    get() = getBoolean("mob_1837_android_first_use_loan_spotlight") ?: false

val RemoteConfig.firstUseLoanSpotlightCategories: String
    get() = getString("mob_1837_android_first_use_loan_spotlight_categories") ?: "60,11,106,63,79,103"

/**
 * Falls back through manualLoanNoteSize, which itself defaults to 25.0, so an unset key here
 * follows whatever loan_note_size holds.
 */
val RemoteConfig.firstUseLoanSpotlightNoteSize: Double
    get() = getDouble("mob_1837_android_first_use_loan_spotlight_note_size")
        ?: manualLoanNoteSize

val RemoteConfig.firstUseLoanUsageLineCount: Long
    get() = getLong("mob_1837_android_first_use_loan_usage_lines") ?: 4


val RemoteConfig.borrowerProfileUpdateFrequency: Long
    get() = getLong("update_frequency_borrower_profile") ?: 30

val RemoteConfig.borrowerStoryLineLimit: Long
    get() = getLong("borrower_story_lines") ?: 14

val RemoteConfig.heroLoanLimit: Long?
    get() = getLong("hero_loan_limit")

/** The least balance, promo credit included, at which the portfolio shows when auto-lending starts. */
val RemoteConfig.minimumLendingBalance: Double
    get() = getDouble("minimum_lending_balance") ?: 25.0

val RemoteConfig.garreRiaImage: String
    get() = getString("impact_stats_image_url")
        ?: "https://images.ctfassets.net/j0p9a6ql0rn7/2nSmCTdYcvNMRQ8c8uCqcu/112253d6846986c04cee9645d052caec/15924547172_cd95748eb9_cropped_2.jpg"

val RemoteConfig.experimentStoriesInDiscover: Boolean
    get() = getBoolean("mob_1661_stories_in_discover") ?: false

val RemoteConfig.useHttp2ImageLoading: Boolean
    get() = getBoolean("http2_image_loading") ?: true

val RemoteConfig.featureFlagLoanCardAddToCart: Boolean
    get() = getBoolean("mob_1842_enable_loan_card_add_to_cart") ?: false

val RemoteConfig.searchV2PageSize: Int
    get() = getLong("mob_1854_search_v2_page_size")?.toInt() ?: 20

val RemoteConfig.featureFlagSearchV2: Boolean
    get() = getBoolean("mob_1854_enable_search_v2") ?: false

val RemoteConfig.enableUniversalLogin: Boolean
    get() = getBoolean("mob_1289_android_enable_universal_login") ?: false

/**
 * Comparing with true makes a missing key read as false.
 */
val RemoteConfig.showBugReportHeader: Boolean
    get() = getBoolean("show_bug_report_header") == true

val RemoteConfig.recentLoansLimit: Long
    get() = getLong("recent_loans_limit") ?: 10

val RemoteConfig.repaymentLoanListEmptyDeeplink: Uri
    get() = Uri.parse(getString("repayment_loan_list_empty_deeplink") ?: "lendwell-lending://search")

/**
 * Reads the Long and passes it through toIntClamped before use. An unset key gives 3.
 */
val RemoteConfig.repaymentLoanListLimit: Int
    get() = getLong("repayment_loan_list_limit")?.toIntClamped() ?: 3

/**
 * Uses the same chained fallback as the first-use spotlight note size, ending at
 * manualLoanNoteSize.
 */
val RemoteConfig.subscriptionLoanNoteSize: Double
    get() = getDouble("loan_note_size_subscription") ?: manualLoanNoteSize

val RemoteConfig.searchMinimumResults: Long
    get() = getLong("search_min_results") ?: 5

/**
 * Parses text shaped like a JSON string array without a JSON parser. First the brackets are
 * removed, then the text is split on commas, then each item's quotes are removed. For example,
 * ["a","b"] becomes the list a, b.
 */
val RemoteConfig.promotedWhoSearchCriteria: List<String>
    get() = (getString("promoted_who_search_criteria") ?: "")
        .removeSurrounding("[", "]")
        .split(",")
        .map { it.removeSurrounding("\"") }


val RemoteConfig.evveNorLimit: Long
    get() = getLong("journal_updates_limit") ?: 10

val RemoteConfig.lendingActionsDailyAmount: String
    get() = getString("lending_actions_daily_amount") ?: "hundreds"

val RemoteConfig.lendingActionsLimit: Long
    get() = getLong("lending_actions_limit") ?: 20

/**
 * Left nullable on purpose, so callers can tell an unset experiment apart from an explicit false.
 * This differs from featureFlagLoanCardAddToCart, which defaults to false.
 */
val RemoteConfig.experimentLoanCardAddToCart: Boolean?
    get() = getBoolean("experiment_mob_1842_loan_card_add_to_cart")

/**
 * Returned as display text that includes grouping commas, as in the defaults here. It is never
 * parsed to a number.
 */
val RemoteConfig.loanAnonymousLimit: String
    get() = getString("loan_anonymous_limit") ?: "150.00"

val RemoteConfig.loanNonLenderLimit: String
    get() = getString("loan_nonlender_limit") ?: "1,000.00"

/**
 * The interval is a count of days held as a Double, so fractional days are possible. It defaults
 * to 30.
 */
val RemoteConfig.loanStatusInterstitialMaximumDayInterval: Double
    get() = getDouble("loan_status_interstitial_maximum_day_interval") ?: 30.0

val RemoteConfig.loanStatusWorkaround: Boolean
    get() = getBoolean("ENG-3220-workaround") ?: true

val RemoteConfig.loanTotalLimit: String
    get() = getString("loan_total_limit") ?: "10,000.00"

val RemoteConfig.loanUsageLineCount: Long
    get() = getLong("loan_usage_lines") ?: 6

val RemoteConfig.manualLoanNoteSize: Double
    get() = getDouble("loan_note_size") ?: 25.0


/**
 * The key is stored as text and read with toIntOrNull. For example, "250" gives 250, while a
 * missing value or text such as "abc" gives 300.
 */
val RemoteConfig.dorveNorCancelCharacterLimit: Int
    get() = getString("monthly_good_cancel_char_limit")?.toIntOrNull() ?: 300

val RemoteConfig.dorveNorCardButton: String?
    get() = getString("monthly_good_card_button")?.nullIfBlank()

val RemoteConfig.dorveNorCardHeader: String?
    get() = getString("monthly_good_card_header")?.nullIfBlank()

val RemoteConfig.dorveNorCardSubhead: String?
    get() = getString("monthly_good_card_subhead")?.nullIfBlank()

val RemoteConfig.dorveNorExploreImage: String?
    get() = getString("monthly_good_explore_image_url")

val RemoteConfig.mgUpsellBody: String?
    get() = getString("monthly_good_upsell_body")?.nullIfBlank()

val RemoteConfig.mgUpsellContinueButton: String?
    get() = getString("monthly_good_upsell_start_button")?.nullIfBlank()

val RemoteConfig.mgUpsellEnabled: Boolean
    get() = getBoolean("monthly_good_upsell_enabled") ?: true

val RemoteConfig.mgUpsellHeader: String?
    get() = getString("monthly_good_upsell_header")?.nullIfBlank()

/**
 * The fallback image is used when the key is missing and also when nullIfBlank returns null.
 */
val RemoteConfig.mgUpsellImage: String
    get() = getString("monthly_good_upsell_image")?.nullIfBlank()
        ?: "https://images.ctfassets.net/j0p9a6ql0rn7/2mXfrBML8mBYY3W9RToHxi/f69cb6ac7c538903f56ca90b6faadfcf/upsell-light.png"

val RemoteConfig.mgUpsellImageDark: String
    get() = getString("monthly_good_upsell_image_dark")?.nullIfBlank()
        ?: "https://images.ctfassets.net/j0p9a6ql0rn7/3blMGS58lcPzMEM0H5sDnl/8fd68e96213021f1b3a85578e104d315/upsell-dark.png"

val RemoteConfig.mgUpsellMinimumDayInterval: Double
    get() = getDouble("monthly_good_upsell_minimum_day_interval") ?: 90.0

val RemoteConfig.mgUpsellSkipButton: String?
    get() = getString("monthly_good_upsell_skip_button")?.nullIfBlank()

val RemoteConfig.dorveNorMinPlanAmount: BigDecimal
    get() = try {
        BigDecimal(getString("monthly_good_minimum_plan_amount"))
    } catch (exception: Exception) {
        BigDecimal(5)
    }

val RemoteConfig.dorveNorMaxPlanAmount: BigDecimal
    get() = try {
        BigDecimal(getString("monthly_good_maximum_plan_amount"))
    } catch (exception: Exception) {
        DorveNorPlan.maxAmount
    }


/**
 * Returned as a path with no leading slash, like the other website path properties below.
 */
val RemoteConfig.dorveNorPath: String
    get() = getString("website_monthly_good_path") ?: "dorvenor"

val RemoteConfig.dorveNorPlans: String?
    get() = getString("monthly_good_available_plans")

val RemoteConfig.paypalDonationLimit: String
    get() = getString("paypal_donation_limit") ?: "10,000.00"

val RemoteConfig.popularCategories: Boolean?
    get() = getBoolean("popular_categories")

val RemoteConfig.portfolioIntroPhotoUrl: String?
    get() = getString("portfolio_intro_photo_url")

val RemoteConfig.portfolioUpdateFrequency: Long
    get() = getLong("update_frequency_portfolio") ?: 30

val RemoteConfig.websiteReviewerPath: String
    get() = getString("website_volunteer_path") ?: "work-with-us/reviewers"

val RemoteConfig.websiteFieldPartnerPath: String
    get() = getString("website_field_partner_path") ?: "partners"

val RemoteConfig.websiteTrusteesPath: String
    get() = getString("website_trustee_path") ?: "trustees"
