/*
 * Collects the string ids of the donation basket and its success screen as constants, so callers
 * avoid R directly. resIdSecond does not come from R; it repeats the constant
 * DonationStringIds2.resIdSecond, which keeps it a compile-time constant too.
 */
package org.lanralor.lending.donation

/**
 * String resources of the donation basket and its success screen, and the text style of the
 * basket's heading.
 */
object DonationStringIds {
    const val TITLE = R.string.donation_basket_title
    const val CREDIT_BUTTON = R.string.donation_basket_credit_button
    const val OTHER_BUTTON = R.string.donation_basket_other_button
    const val CHECKOUT_BUTTON = R.string.donation_basket_checkout_button
    const val NO_CREDIT_STATUS = R.string.donation_basket_no_credit_status
    const val CREDIT_STATUS = R.string.donation_basket_credit_status
    const val KIVA_CREDIT_LABEL = R.string.donation_basket_credit_label
    /**
     * The entries from here on hold the donation_success_ resources of the success screen.
     */
    const val basketDoneButton = R.string.donation_success_done_button
    const val basketInviteButton = R.string.donation_success_invite_button
    const val successShareMessage = R.string.donation_success_share_message
    const val successReceiptText = R.string.donation_success_receipt_text
    const val successEmailFallback = R.string.donation_success_email_fallback
    const val successTitle = R.string.donation_success_title
    const val successTitleWithName = R.string.donation_success_title_with_name
    const val resIdSecond = DonationStringIds2.resIdSecond
}
