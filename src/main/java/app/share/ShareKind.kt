/*
 * Share-flow kinds, each tied to a string value that toString returns, so interpolating an entry
 * yields its value.
 */
package app.share

enum class ShareKind(val value: String) {
  BorrowerProfile("social_share_borrower_profile"),
  Checkout("social_share_checkout"),
  Portfolio("invitedby_portfolio"),
  DorveNor("social_share_monthly_good"),
  DonationCheckout("social_share_donation_checkout");

  override fun toString(): String = value
}
