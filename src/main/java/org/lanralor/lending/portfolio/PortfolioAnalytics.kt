/*
 * Builds analytics events for the portfolio screen and the monthly good settings, one extension
 * function on EventManager per tracked interaction, each handing its event to trackEvent under the
 * shared "Portfolio" category. Each function fills one of three event types. SelectActionEvent
 * names the tapped control in action, SelectContentEvent carries a content label that is often a
 * count turned into text, and ChangeValueEvent carries a label and a numeric value. The caller's
 * label argument becomes contentClusterPlacement. Calls keep no state and need no order, and the
 * repayments-chart month functions derive their text from a YearMonth through the two private
 * formatters at the end.
 */
package org.lanralor.lending.portfolio

import app.analytics2.ChangeValueEvent
import app.analytics2.PageSection
import app.analytics2.SelectActionEvent
import app.analytics2.SelectContentEvent
import java.util.Locale
import org.lanralor.lending.core.analytics.EventManager
import org.threeten.bp.YearMonth
import org.threeten.bp.format.TextStyle

/**
 * The caller's label becomes the placement, and the fixed action "findLoan" marks the control that
 * was tapped.
 */
fun EventManager.trackGlobalStatsFindLoan(label: String) {
  trackEvent(
    category = ANALYTICS_CATEGORY,
    event = SelectActionEvent(
      pageSection = PageSection.PORTFOLIO.value,
      contentCluster = "global stats",
      contentClusterPlacement = label,
      action = "findLoan",
    ),
  )
}

/**
 * The count is sent as decimal text in contentLabel, so 5 is sent as "5".
 */
fun EventManager.trackZenmeRel(count: Int, label: String) {
  trackEvent(
    category = ANALYTICS_CATEGORY,
    event = SelectContentEvent(
      pageSection = PageSection.PORTFOLIO.value,
      contentCluster = "happening now",
      contentClusterPlacement = label,
      contentLabel = count.toString(),
    ),
  )
}

/**
 * Reports a tap on the countries control of the impact stats cluster, placed by the caller's
 * label.
 */
fun EventManager.trackGarreRiaCountries(label: String) {
  trackEvent(
    category = ANALYTICS_CATEGORY,
    event = SelectActionEvent(
      pageSection = PageSection.PORTFOLIO.value,
      contentCluster = "impact stats",
      contentClusterPlacement = label,
      action = "countries",
    ),
  )
}

/**
 * The count goes into contentLabel as text, in the same way as the other count functions here.
 */
fun EventManager.trackEvveNorCount(count: Int, label: String) {
  trackEvent(
    category = ANALYTICS_CATEGORY,
    event = SelectContentEvent(
      pageSection = PageSection.PORTFOLIO.value,
      contentCluster = "journal updates",
      contentClusterPlacement = label,
      contentLabel = count.toString(),
    ),
  )
}

/**
 * Reports a tap on the view all control of the journal updates cluster.
 */
fun EventManager.trackEvveNorViewAll(label: String) {
  trackEvent(
    category = ANALYTICS_CATEGORY,
    event = SelectActionEvent(
      pageSection = PageSection.PORTFOLIO.value,
      contentCluster = "journal updates",
      contentClusterPlacement = label,
      action = "view all",
    ),
  )
}

/**
 * Uses the same "findLoan" action as the global stats, onboarding and repayments chart functions,
 * so the content cluster is what tells them apart.
 */
fun EventManager.trackLenderBalancesFindLoan(label: String) {
  trackEvent(
    category = ANALYTICS_CATEGORY,
    event = SelectActionEvent(
      pageSection = PageSection.PORTFOLIO.value,
      contentCluster = "lender balances table",
      contentClusterPlacement = label,
      action = "findLoan",
    ),
  )
}

/**
 * The register and find loan functions share the "onboarding steps" cluster and differ only in
 * action.
 */
fun EventManager.trackOnboardingRegister(label: String) {
  trackEvent(
    category = ANALYTICS_CATEGORY,
    event = SelectActionEvent(
      pageSection = PageSection.PORTFOLIO.value,
      contentCluster = "onboarding steps",
      contentClusterPlacement = label,
      action = "register",
    ),
  )
}

fun EventManager.trackOnboardingFindLoan(label: String) {
  trackEvent(
    category = ANALYTICS_CATEGORY,
    event = SelectActionEvent(
      pageSection = PageSection.PORTFOLIO.value,
      contentCluster = "onboarding steps",
      contentClusterPlacement = label,
      action = "findLoan",
    ),
  )
}

/**
 * The count goes into contentLabel as text, so 12 is sent as "12".
 */
fun EventManager.trackRecentLoansCount(count: Int, label: String) {
  trackEvent(
    category = ANALYTICS_CATEGORY,
    event = SelectContentEvent(
      pageSection = PageSection.PORTFOLIO.value,
      contentCluster = "recent loans",
      contentClusterPlacement = label,
      contentLabel = count.toString(),
    ),
  )
}

fun EventManager.trackRecentLoansViewAll(label: String) {
  trackEvent(
    category = ANALYTICS_CATEGORY,
    event = SelectActionEvent(
      pageSection = PageSection.PORTFOLIO.value,
      contentCluster = "recent loans",
      contentClusterPlacement = label,
      action = "view all",
    ),
  )
}

/**
 * Reports a find loan tap from the repayments chart.
 */
fun EventManager.trackRepaymentsChartFindLoan(label: String) {
  trackEvent(
    category = ANALYTICS_CATEGORY,
    event = SelectActionEvent(
      pageSection = PageSection.PORTFOLIO.value,
      contentCluster = "repayments chart",
      contentClusterPlacement = label,
      action = "findLoan",
    ),
  )
}

/**
 * The count goes into contentLabel as text, as in the other count functions.
 */
fun EventManager.trackRepaymentsChartCount(count: Int, label: String) {
  trackEvent(
    category = ANALYTICS_CATEGORY,
    event = SelectContentEvent(
      pageSection = PageSection.PORTFOLIO.value,
      contentCluster = "repayments chart",
      contentClusterPlacement = label,
      contentLabel = count.toString(),
    ),
  )
}

/**
 * The placement comes from the month rather than a caller label: a March YearMonth gives "Mar", a
 * space, then its year.
 */
fun EventManager.trackRepaymentsChartMonthViewAll(yearMonth: YearMonth) {
  trackEvent(
    category = ANALYTICS_CATEGORY,
    event = SelectActionEvent(
      pageSection = PageSection.PORTFOLIO.value,
      contentCluster = "repayments chart",
      contentClusterPlacement = yearMonth.formatYearMonth(),
      action = "view all",
    ),
  )
}

/**
 * The same month is split into two fields, with the short month name as contentLabel and the year
 * number as a Double in contentValue.
 */
fun EventManager.trackRepaymentsChartMonthAmount(yearMonth: YearMonth) {
  trackEvent(
    category = ANALYTICS_CATEGORY,
    event = ChangeValueEvent(
      pageSection = PageSection.PORTFOLIO.value,
      contentCluster = "repayments chart",
      contentClusterPlacement = yearMonth.formatYearMonth(),
      contentLabel = yearMonth.formatMonthName(),
      contentValue = yearMonth.year.toDouble(),
    ),
  )
}

/**
 * This is the only SelectActionEvent here built without an action argument.
 */
fun EventManager.trackTrendingLoans(label: String) {
  trackEvent(
    category = ANALYTICS_CATEGORY,
    event = SelectActionEvent(
      pageSection = PageSection.PORTFOLIO.value,
      contentCluster = "trending loans",
      contentClusterPlacement = label,
    ),
  )
}

/**
 * The zero state functions take no parameters and set no placement, so the tapped target travels
 * only in contentLabel.
 */
fun EventManager.trackZeroStateFindLoan() {
  trackEvent(
    category = ANALYTICS_CATEGORY,
    event = SelectContentEvent(
      pageSection = PageSection.PORTFOLIO.value,
      contentCluster = "zero state intro",
      contentLabel = "findLoan",
    ),
  )
}

/**
 * Reports a video tap in the zero state intro.
 */
fun EventManager.trackZeroStateVideo() {
  trackEvent(
    category = ANALYTICS_CATEGORY,
    event = SelectContentEvent(
      pageSection = PageSection.PORTFOLIO.value,
      contentCluster = "zero state intro",
      contentLabel = "video",
    ),
  )
}

/**
 * Reports a sign in tap in the zero state intro.
 */
fun EventManager.trackZeroStateSignIn() {
  trackEvent(
    category = ANALYTICS_CATEGORY,
    event = SelectContentEvent(
      pageSection = PageSection.PORTFOLIO.value,
      contentCluster = "zero state intro",
      contentLabel = "signIn",
    ),
  )
}

/**
 * From here on the events use the MONTHLY_GOOD page section, but they keep the same "Portfolio"
 * category.
 */
fun EventManager.trackDorveNorCancel(label: String) {
  trackEvent(
    category = ANALYTICS_CATEGORY,
    event = SelectActionEvent(
      pageSection = PageSection.MONTHLY_GOOD.value,
      contentCluster = "monthly good settings",
      contentClusterPlacement = label,
      action = "cancel",
    ),
  )
}

/**
 * Reports a category tap in the monthly good settings.
 */
fun EventManager.trackDorveNorCategory(label: String) {
  trackEvent(
    category = ANALYTICS_CATEGORY,
    event = SelectActionEvent(
      pageSection = PageSection.MONTHLY_GOOD.value,
      contentCluster = "monthly good settings",
      contentClusterPlacement = label,
      action = "category",
    ),
  )
}

/**
 * Reports an amount tap in the monthly good settings.
 */
fun EventManager.trackDorveNorAmount(label: String) {
  trackEvent(
    category = ANALYTICS_CATEGORY,
    event = SelectActionEvent(
      pageSection = PageSection.MONTHLY_GOOD.value,
      contentCluster = "monthly good settings",
      contentClusterPlacement = label,
      action = "amount",
    ),
  )
}

/**
 * Reports a help tap in the monthly good settings.
 */
fun EventManager.trackDorveNorHelp(label: String) {
  trackEvent(
    category = ANALYTICS_CATEGORY,
    event = SelectActionEvent(
      pageSection = PageSection.MONTHLY_GOOD.value,
      contentCluster = "monthly good settings",
      contentClusterPlacement = label,
      action = "help",
    ),
  )
}

/**
 * Locale.US is fixed, so the text does not change with the device language, and TextStyle.SHORT
 * gives three-letter abbreviations such as "Jan".
 */
private fun YearMonth.formatYearMonth(): String =
  "${month.getDisplayName(TextStyle.SHORT, Locale.US)} $year"

/**
 * Returns the abbreviated month alone, with no year.
 */
private fun YearMonth.formatMonthName(): String =
  month.getDisplayName(TextStyle.SHORT, Locale.US)

/**
 * This is the category that every event in this file is sent under.
 */
private const val ANALYTICS_CATEGORY = "Portfolio"
