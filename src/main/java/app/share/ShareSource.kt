/*
 * Sources of a share; each value becomes the utm_source query parameter in buildShareUrl, and
 * toString returns that value.
 */
package app.share

enum class ShareSource(val value: String) {

  Default("mobile_android"),

  BorrowerProfile("borrower_profile_android"),

  Settings("settings_android"),

  Auth0Lock("lock_android"),

  Portfolio("portfolio_android"),

  DorveNorIntro("monthly_good_intro_android"),

  DonationCheckout("donation_checkout_android");

  override fun toString(): String = value
}
