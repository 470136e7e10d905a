/*
 * Builds the single success item for a finished donation basket from a DonationBasketSuccessState
 * and sends its two button taps to whoever is registered as the listener. buildModels runs each
 * time new state is set on the controller. The receipt text, title and labels come from
 * DonationTextProvider. The share payload is built only when the share button is tapped.
 */
package org.lanralor.lending.donation.success

import buildconfig.AppConfigProvider
import javax.inject.Inject
import app.log.Logger
import org.lanralor.lending.common.ui.epoxy.BaseEpoxyController
import org.lanralor.lending.core.share.ShareProvider
import org.lanralor.lending.donation.DonationTextProvider
import org.lanralor.lending.donation.models.DonationSuccessView
import org.lanralor.lending.donation.models.successViewModel
import app.remoteconfig.RemoteConfig
import app.remoteconfig.donationShareURL
import app.share.ShareKind
import app.share.ShareSource
import app.util.orZero

class DonationBasketSuccessEpoxyController @Inject constructor(
  private val stringProvider: DonationTextProvider,
  environmentProvider: AppConfigProvider,
  logger: Logger,
  private val remoteConfig: RemoteConfig
) : BaseEpoxyController<DonationBasketSuccessState>(
  tagName = "DonationBasketSuccessController",
  environmentProvider = environmentProvider,
  logger = logger
) {

  /**
   * Read at click time, not at build time, so a tap while this is null does nothing.
   */
  var listener: DonationBasketListener? = null

  interface DonationBasketListener {
    fun onExit(localizedText: String?)
    fun onShare(localizedText: String, custom: ShareProvider.Custom)
  }

  override fun buildModels(data: DonationBasketSuccessState?) {
    // With no state yet, no models are built and the list stays empty.
    if (data == null) return

    // A null amount goes through orZero before formatting, and the email is null when the state
    // has no user account.
    val successText = stringProvider.getReceiptText(
      data.amount.orZero(),
      data.userAccount()?.email
    )
    val title = stringProvider.getSuccessTitle(data.userAccount()?.firstName)
    val exitLabel = stringProvider.doneButtonLabel
    val inviteLabel = stringProvider.inviteButtonLabel

    // The id "donation_success" is fixed, so rebuilds update the same item instead of adding
    // another.
    successViewModel {
      text("donation_success")
      populate(
        DonationSuccessView.DonationSuccessModel(
          title = title,
          subText = successText,
          buttonLabel = exitLabel,
          inviteLabel = inviteLabel
        )
      )
      // The done label is read again from stringProvider here, rather than taken from exitLabel,
      // and is passed on for analytics.
      setDoneListener { _ ->
        listener?.onExit(stringProvider.doneButtonLabel)
      }
      // The share URI is read from remote config on each tap, so a changed config value applies
      // without rebuilding.
      setShareListener { _ ->
        listener?.onShare(
          stringProvider.inviteButtonLabel,
          ShareProvider.Custom(
            uri = remoteConfig.donationShareURL,
            message = stringProvider.shareMessage,
            utmCampaign = ShareKind.DonationCheckout,
            utmSource = ShareSource.DonationCheckout,
            referral = "referral"
          )
        )
      }
    }
  }
}
