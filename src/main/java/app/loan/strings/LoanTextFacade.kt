/*
 * Puts loan-screen text behind one object. It implements LoanTextSource, StatusTextSource and
 * RepaymentStrings, and forwards each call or property read to one of several formatters, all
 * built eagerly from the same Context when the facade is created. The facade keeps no state of its
 * own and caches nothing, so each property getter asks its formatter again on every read.
 */
package app.loan.strings

import android.content.Context
import app.basket2.LoanStatus
import app.time.YearMonth
import app.time.ZonedTime
import mirotro.CommonStrings
import mirotro.RepaymentStrings
import mirotro.RepaymentStringsImpl
import java.math.BigDecimal
import java.util.Date

class LoanTextFacade(context: Context) :
    LoanTextSource, StatusTextSource, RepaymentStrings {

    /**
     * Serves getLoginLabel and getSignupLabel through its getTitle and getSubtitle.
     */
    private val loginTextProvider = LoanEmptyStateText(context)
    private val greetingTextProvider = UpdateTextFormatter(context)
    /**
     * Backs formatLoanStatus, formatStatusLabel and formatBorrowerTitle.
     */
    private val fundingTextProvider2 = LoanStatusTextFormatter(context)
    /**
     * Backs only formatLentAmount, through formatSummary.
     */
    private val fundingTextProvider = LoanSummaryFormatter(context)
    private val paymentTextFormatter = PaymentTextFormatter(context)
    /**
     * Supplies the borrower, lender and loan count texts, the impact text, loanLabel and subtitle.
     */
    private val borrowerTextProvider = LoanStatsText(context)
    private val balanceTextProvider = PromoBalanceFormatter(context)
    private val commonStrings = CommonStrings(context)
    private val repaymentStrings = RepaymentStringsImpl(context)
    private val onboardingTextProvider = OnboardingTextProvider(context)

    /**
     * All six arguments pass through unchanged, including the nullable amounts, so
     * LoanStatusTextFormatter decides how a missing amount is shown.
     */
    override fun formatLoanStatus(
        loanStatus: LoanStatus,
        hasCurrencyLoss: Boolean,
        loanAmount: BigDecimal,
        raisedAmount: BigDecimal?,
        paidToUser: BigDecimal?,
        expectedPaymentToUser: BigDecimal?
    ): String {
        return fundingTextProvider2.formatLoanStatus(
            loanStatus,
            hasCurrencyLoss,
            loanAmount,
            raisedAmount,
            paidToUser,
            expectedPaymentToUser
        )
    }

    fun formatBalance(
        userBalance: BigDecimal?,
        promoBalance: BigDecimal?,
        promoExpiration: Date?
    ): String? {
        return balanceTextProvider.getPromoBalanceText(userBalance, promoBalance, promoExpiration)
    }

    /**
     * Returns the borrower count text for count.
     */
    fun formatPlural(count: Int): String {
        return borrowerTextProvider.getBorrowerCountText(count)
    }

    fun formatDays(days: Long?): String? {
        return balanceTextProvider.getDaysCountText(days)
    }

    /**
     * Returns the lender count text. formatDepositCount below returns the loan count text from the
     * same provider.
     */
    fun formatCountLabel(count: Int): String {
        return borrowerTextProvider.getLenderCountText(count)
    }

    fun formatDepositCount(count: Int): String {
        return borrowerTextProvider.getLoanCountText(count)
    }

    fun formatLoanCount(value: Int, loanCount: Int): String? {
        return borrowerTextProvider.getImpactText(value, loanCount)
    }

    /**
     * Null when either amount is missing or the donation is zero, as
     * PaymentTextFormatter.formatBreakdown decides.
     */
    fun formatBreakdown(deposit: BigDecimal?, donation: BigDecimal?): String? {
        return paymentTextFormatter.formatBreakdown(deposit, donation)
    }

    fun formatTotal(total: BigDecimal): CharSequence {
        return paymentTextFormatter.formatTotal(total)
    }

    /**
     * Null for a null dateTime. Otherwise it returns the bold next-deposit date, formatted in the
     * time zone of dateTime.
     */
    fun nextDepositText(dateTime: ZonedTime?): CharSequence? {
        return paymentTextFormatter.formatNextDeposit(dateTime)
    }

    override fun formatUpdatedAt(now: Date, update: Date): String {
        return greetingTextProvider.formatUpdatedAt(now, update)
    }

    override fun formatBorrowerCountry(name: String?, country: String?): String? {
        return greetingTextProvider.formatBorrowerCountry(name, country)
    }

    override fun getPhotoDescription(name: String?): String {
        return greetingTextProvider.getPhotoDescription(name)
    }

    override fun formatStatusLabel(loanStatus: LoanStatus, isDelinquent: Boolean): String {
        return fundingTextProvider2.formatStatusLabel(loanStatus, isDelinquent)
    }

    override fun formatBorrowerTitle(borrowerName: String, country: String?): String {
        return fundingTextProvider2.formatBorrowerTitle(borrowerName, country)
    }

    fun formatLentAmount(name: String?, country: String?, amountLent: BigDecimal): CharSequence {
        return fundingTextProvider.formatSummary(name, country, amountLent)
    }

    fun getLoginLabel(isLoggedIn: Boolean): String {
        return loginTextProvider.getTitle(isLoggedIn)
    }

    fun getSignupLabel(isLoggedIn: Boolean): String {
        return loginTextProvider.getSubtitle(isLoggedIn)
    }

    /**
     * These three button texts were resolved once when PaymentTextFormatter was built, so the
     * getters do no resource lookup.
     */
    val editButtonText: String get() {
        return paymentTextFormatter.editButtonText
    }

    val helpButtonText: String get() {
        return paymentTextFormatter.helpButtonText
    }

    val cancelButtonText: String get() {
        return paymentTextFormatter.cancelButtonText
    }

    /**
     * balanceLabel and loanLabel both call a getFindLoanButtonText, but on two different
     * providers, so their texts can differ.
     */
    val balanceLabel: String get() {
        return balanceTextProvider.getFindLoanButtonText()
    }

    val loanLabel: String get() {
        return borrowerTextProvider.getFindLoanButtonText()
    }

    val accountLabel: String get() {
        return commonStrings.getViewAllLabel()
    }

    val subtitle: String get() {
        return borrowerTextProvider.getCountriesButtonText()
    }

    val monthlyText: String get() {
        return repaymentStrings.getEmptyButtonText()
    }


    /**
     * The four RepaymentStrings overrides pass straight to RepaymentStringsImpl with their
     * arguments unchanged.
     */
    override fun repaymentsTitle(month: nt.i_2, estimated: Boolean): String {
        return repaymentStrings.repaymentsTitle(month, estimated)
    }

    override fun repaymentsSubtitle(amount: BigDecimal?, estimated: Boolean): String {
        return repaymentStrings.repaymentsSubtitle(amount, estimated)
    }

    override fun loanItemTitle(name: String?, amount: BigDecimal): CharSequence {
        return repaymentStrings.loanItemTitle(name, amount)
    }

    override fun loanItemSubtitle(amountRepaid: BigDecimal, amountLent: BigDecimal): CharSequence {
        return repaymentStrings.loanItemSubtitle(amountRepaid, amountLent)
    }

    /**
     * OnboardingTextProvider does not cache, so these two texts are looked up in resources on
     * every read.
     */
    val registerButtonText: String get() {
        return onboardingTextProvider.getRegisterButtonText()
    }

    val searchButtonText: String get() {
        return onboardingTextProvider.getSearchButtonText()
    }
}
