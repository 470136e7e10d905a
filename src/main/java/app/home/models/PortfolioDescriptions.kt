/*
 * Extension functions on BalanceView look up its greeting and balance-description strings through
 * the view's context, so they need a constructed view. A mapper turns UserBalances into
 * BalanceView.BalanceModel, and two helpers check that model for nulls and zero.
 * balanceDescription is the only function that fills a template token.
 */
package app.home.models

import app.explore.R
import app.lending.data.UserBalances
import core.StyledText
import java.math.BigDecimal

fun BalanceView.portfolioGreetingDefault(): String {
    return context.getString(R.string.portfolio_greeting_default)
}

fun BalanceView.portfolioDescriptionDefault(): String {
    return context.getString(R.string.portfolio_description_default)
}

/**
 * Returns the same string resource as portfolioDescriptionDefault.
 */
fun BalanceView.noLoansTemplate(): String {
    return context.getString(R.string.portfolio_description_default)
}

/**
 * Puts the given name into the template's "name" token.
 */
fun BalanceView.balanceDescription(name: String): String {
    return StyledText.begin(context.getString(R.string.balance_description_name))
        .addToken("name", name)
        .buildString()
}

fun BalanceView.firstUseTitle(): String {
    return context.getString(R.string.portfolio_greeting_first_use)
}

fun BalanceView.firstUseSubtitle(): String {
    return context.getString(R.string.portfolio_description_first_use)
}

fun BalanceView.outstandingOnlyTemplate(): String {
    return context.getString(R.string.balance_description_outstanding)
}

fun BalanceView.promoOnlyTemplate(): String {
    return context.getString(R.string.balance_description_promo)
}

fun BalanceView.promoAndOutstandingTemplate(): String {
    return context.getString(R.string.balance_description_promo_outstanding)
}

fun BalanceView.kivaCreditOnlyTemplate(): String {
    return context.getString(R.string.balance_description_credit)
}

fun BalanceView.kivaCreditAndPromoTemplate(): String {
    return context.getString(R.string.balance_description_credit_promo)
}

fun BalanceView.kivaCreditAndOutstandingTemplate(): String {
    return context.getString(R.string.balance_description_credit_outstanding)
}

fun BalanceView.kivaCreditPromoAndOutstandingTemplate(): String {
    return context.getString(R.string.balance_description_credit_promo_outstanding)
}

fun BalanceView.descriptionNoName(): String {
    return context.getString(R.string.balance_description_no_name)
}

/**
 * firstName becomes name, amountOutstanding becomes loanAmount and balance becomes
 * kivaCreditAmount. loanNoteSize and the promo flag come from the caller, not from UserBalances.
 */
fun UserBalances.toPortfolioModel(
    loanNoteSize: BigDecimal,
    promoCreditAvailable: Boolean
): BalanceView.BalanceModel {
    return BalanceView.BalanceModel(
        name = firstName,
        loanAmount = amountOutstanding,
        loanNoteSize = loanNoteSize,
        kivaCreditAmount = balance,
        promoCreditAmount = promoBalance,
        hasPromoCredits = promoCreditAvailable
    )
}

/**
 * Requires the name and all three amounts to be non-null; loanNoteSize and hasPromoCredits are not
 * checked.
 */
fun BalanceView.BalanceModel.isValid(): Boolean {
    return name != null && loanAmount != null && kivaCreditAmount != null && promoCreditAmount != null
}

fun BigDecimal?.isZero(): Boolean {
    return this?.toDouble() == 0.0
}
