package org.lanralor.lending.donation

/**
 * Navigation actions, menu item and view ids of the donation basket.
 */
object DonationViewIds {
    const val AMOUNT_REQUEST_CODE = R.id.action_donation_basket_to_amount
    const val CHECKOUT_REQUEST_CODE = R.id.action_donation_basket_to_checkout
    const val SUCCESS_REQUEST_CODE = R.id.action_donation_basket_to_success
    const val MENU_ITEM_ID = R.id.donation_basket_close
    const val donateButton = R.id.donate_button
}

/**
 * Layouts of the donation basket's rows.
 */
object DonationLayoutIds2 {
    const val donateButton = R.layout.donate_button
}
