/*
 * Gives each string resource id a constant name in one object. Most entries are grouped by a
 * prefix such as borrower profile, error, loan progress or repayments.
 */
package app.kiva.ui

/**
 * The string resources that the shared views and text providers read.
 */
object Strings {
    const val borrowerProfileHeaderText = R.string.borrower_profile_header_text
    const val borrowerProfileMatching = R.string.borrower_profile_matching
    /**
     * This id and the next are alternatives: one is named for a text that includes a country and
     * one for a text without it.
     */
    const val borrowerProfileWithCountryText = R.string.borrower_profile_with_country_text
    const val borrowerProfileWithoutCountryText = R.string.borrower_profile_without_country_text
    const val commonViewAll = R.string.common_view_all
    const val defaultBorrowerName = R.string.default_borrower_name
    /**
     * The three dorveNorCard ids cover that card's button, subtitle and title.
     */
    const val dorveNorCardButton = R.string.dorvenor_card_button
    const val dorveNorCardSubtitle = R.string.dorvenor_card_subtitle
    const val dorveNorCardTitle = R.string.dorvenor_card_title
    /**
     * The error title and the error message each have a default and a server variant, next to the
     * error dialog's own title and button.
     */
    const val errorDefaultMessage = R.string.error_default_message
    const val errorDefaultTitle = R.string.error_default_title
    const val errorDialogButton = R.string.error_dialog_button
    const val errorDialogTitle = R.string.error_dialog_title
    const val errorServerMessage = R.string.error_server_message
    const val errorServerTitle = R.string.error_server_title
    const val loanProgressAmountRemaining = R.string.loan_progress_amount_remaining
    const val matchingDefaultName = R.string.matching_default_name
    /**
     * Most repayment ids from here come in actual and estimated pairs, for the amount, the
     * no-amount case and the title.
     */
    const val repaymentsAmountActual = R.string.repayments_amount_actual
    const val repaymentsAmountEstimated = R.string.repayments_amount_estimated
    const val repaymentsEmptyButton = R.string.repayments_empty_button
    const val repaymentsLoanItemSubtitle = R.string.repayments_loan_item_subtitle
    const val repaymentsLoanItemTitle = R.string.repayments_loan_item_title
    const val repaymentsNoAmountActual = R.string.repayments_no_amount_actual
    const val repaymentsNoAmountEstimated = R.string.repayments_no_amount_estimated
    const val repaymentsTitleActual = R.string.repayments_title_actual
    const val repaymentsTitleEstimated = R.string.repayments_title_estimated
    const val retryLabel = R.string.retry_label
    const val retryingLabel = R.string.retrying_label
    const val solbeViaValueCredit = R.string.solbevia_value_credit
}
