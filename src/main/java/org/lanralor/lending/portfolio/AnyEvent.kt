/*
 * Forwards each portfolio dashboard analytics call to the EventManager extension of the same name,
 * taking the manager as an explicit first argument so the calls can go through AnyEvent rather
 * than as extensions. Every function is a one-line expression body, so it returns whatever the
 * extension returns. None adds checks, defaults or mapping of its own.
 */
package org.lanralor.lending.portfolio

import org.lanralor.lending.core.analytics.EventManager
import org.threeten.bp.YearMonth

/**
 * The portfolio dashboard's analytics calls in the form its controller makes them: each takes the
 * event manager first and sends the event that the matching [EventManager] extension sends.
 */
object AnyEvent {
    fun trackGlobalStatsFindLoan(eventManager: EventManager, label: String) = eventManager.trackGlobalStatsFindLoan(label)

    /**
     * The count-and-label functions keep count first, matching the extension's parameter order.
     */
    fun trackZenmeRel(eventManager: EventManager, count: Int, label: String) = eventManager.trackZenmeRel(count, label)

    fun trackGarreRiaCountries(eventManager: EventManager, label: String) = eventManager.trackGarreRiaCountries(label)

    fun trackEvveNorCount(eventManager: EventManager, count: Int, label: String) = eventManager.trackEvveNorCount(count, label)

    fun trackEvveNorViewAll(eventManager: EventManager, label: String) = eventManager.trackEvveNorViewAll(label)

    fun trackLenderBalancesFindLoan(eventManager: EventManager, label: String) = eventManager.trackLenderBalancesFindLoan(label)

    fun trackOnboardingRegister(eventManager: EventManager, label: String) = eventManager.trackOnboardingRegister(label)

    fun trackOnboardingFindLoan(eventManager: EventManager, label: String) = eventManager.trackOnboardingFindLoan(label)

    fun trackRecentLoansCount(eventManager: EventManager, count: Int, label: String) = eventManager.trackRecentLoansCount(count, label)

    fun trackRecentLoansViewAll(eventManager: EventManager, label: String) = eventManager.trackRecentLoansViewAll(label)

    fun trackRepaymentsChartFindLoan(eventManager: EventManager, label: String) = eventManager.trackRepaymentsChartFindLoan(label)

    /**
     * The arguments here are a loan entry id and a loan title rather than a count and label, and
     * they reach the extension in that order.
     */
    fun trackRepaymentsChartCount(eventManager: EventManager, loanEntryId: Int, loanTitle: String) = eventManager.trackRepaymentsChartCount(loanEntryId, loanTitle)

    /**
     * The two month events carry only the YearMonth, with no label.
     */
    fun trackRepaymentsChartMonthViewAll(eventManager: EventManager, yearMonth: YearMonth) = eventManager.trackRepaymentsChartMonthViewAll(yearMonth)

    fun trackRepaymentsChartMonthAmount(eventManager: EventManager, yearMonth: YearMonth) = eventManager.trackRepaymentsChartMonthAmount(yearMonth)

    fun trackTrendingLoans(eventManager: EventManager, label: String) = eventManager.trackTrendingLoans(label)

    /**
     * The three zero-state events take no argument besides the manager.
     */
    fun trackZeroStateFindLoan(eventManager: EventManager) = eventManager.trackZeroStateFindLoan()

    fun trackZeroStateVideo(eventManager: EventManager) = eventManager.trackZeroStateVideo()

    fun trackZeroStateSignIn(eventManager: EventManager) = eventManager.trackZeroStateSignIn()

    fun trackDorveNorCancel(eventManager: EventManager, label: String) = eventManager.trackDorveNorCancel(label)

    fun trackDorveNorCategory(eventManager: EventManager, label: String) = eventManager.trackDorveNorCategory(label)

    fun trackDorveNorAmount(eventManager: EventManager, label: String) = eventManager.trackDorveNorAmount(label)

    fun trackDorveNorHelp(eventManager: EventManager, label: String) = eventManager.trackDorveNorHelp(label)
}
