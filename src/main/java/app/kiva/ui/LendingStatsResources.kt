/*
 * Exposes the stats view's label strings and primary colour as public extension functions, each
 * forwarding to a private loader that reads from the view's own context.
 */
package app.kiva.ui

import androidx.core.content.ContextCompat

/**
 * Each call resolves the resource again, so nothing is cached between calls.
 */
private fun LendingStatsView.loadBorrowersLabel(): String = context.getString(R.string.portfolio_kiva_stats_borrowers)
private fun LendingStatsView.loadDescriptionLabel(): String = context.getString(R.string.portfolio_kiva_stats_description)
private fun LendingStatsView.loadLendersLabel(): String = context.getString(R.string.portfolio_kiva_stats_lenders)
/**
 * Returns a resolved colour int rather than a resource id, ready for text styling.
 */
private fun LendingStatsView.loadPrimaryColor(): Int = ContextCompat.getColor(context, R.color.primary)
private fun LendingStatsView.loadRepaymentRateLabel(): String = context.getString(R.string.portfolio_kiva_stats_repayment_rate)

fun LendingStatsView.borrowersLabel() = loadBorrowersLabel()

fun LendingStatsView.descriptionLabel() = loadDescriptionLabel()

fun LendingStatsView.lendersLabel() = loadLendersLabel()

fun LendingStatsView.primaryColor() = loadPrimaryColor()

fun LendingStatsView.repaymentRateLabel() = loadRepaymentRateLabel()
