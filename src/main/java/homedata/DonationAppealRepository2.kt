/*
 * Fetches the donation appeal. One query returns the latest donation campaign statistics together
 * with the appeal content entries. Remote config gates the feature and supplies the content key,
 * and a disabled feature fails without any request. The mapping returns null when the raised or
 * target amount is missing, when no active appeal is found, when the animation URI is missing, or
 * when the appeal needs a newer app version than the running one.
 */
package homedata

import app.basket2.DonationAppeal
import app.content2.findActiveAppeal
import app.content2.additionalTexts
import app.content2.animationDescription
import app.content2.animationUri
import app.content2.ctaButtonText
import app.content2.hasDonationAmounts
import app.moshi.MoshiProvider
import app.errors.MessageError
import app.log.Logger
import app.network.KivaApi
import app.network.extensions.awaitResult
import app.remoteconfig.RemoteConfig
import app.remoteconfig.donationAppealContentKey
import app.remoteconfig.donationAppealEnabled
import buildconfig.AppConfigProvider
import data.result.Result2
import org.json.JSONObject
import org.lanralor.lending.core.utils.AppVersion
import org.lanralor.lending.network.model.contentful.DonationAppealContent
import org.lanralor.lending.network.model.contentful.UISettingEntriesJsonAdapter
import org.lanralor.lending.network.queries.DonationAppealQuery
import java.lang.reflect.Type

class DonationAppealRepository2(
  private val kivaApi: KivaApi,
  private val logger: Logger,
  private val remoteConfig: RemoteConfig,
  environmentProvider: AppConfigProvider,
  contentfulMoshi: MoshiProvider,
) {

  /**
   * The running app version is parsed once at construction, and every fetched appeal's minimum
   * version is compared with it.
   */
  private val appVersion = AppVersion.parse(environmentProvider.config.version)

  private val moshi = contentfulMoshi.defaultBuilder.build()

  private val uiSettingsAdapter =
    UISettingEntriesJsonAdapter<DonationAppealContent>(moshi, arrayOf<Type>(DonationAppealContent::class.java))

  /**
   * This uses the same gate-then-query pattern as the campaign card, but the version comes from
   * build config instead of the caller.
   */
  suspend fun fetchDonationAppeal(): Result2<DonationAppeal> =
    if (remoteConfig.donationAppealEnabled) {
      kivaApi.api()
        .query(DonationAppealQuery(remoteConfig.donationAppealContentKey))
        .awaitResult(logger) { it.toDonationAppeal() }
    } else {
      Result2.Failure(MessageError("Donation appeal disabled"))
    }

  /**
   * Both amounts are checked before the content is parsed, so missing statistics end the mapping
   * early.
   */
  private fun DonationAppealQuery.Data.toDonationAppeal(): DonationAppeal? =
    this.general?.kivaStats?.latestDonationCampaign?.let { stats ->
      val amountRaised = stats.amount_raised ?: return null
      val targetAmount = stats.target_amount ?: return null

      // The raw entries map is turned into JSON text so the typed adapter can read it as a
      // collection of appeal content.
      this.contentful?.entries?.let { entries ->

        JSONObject(entries as Map<*, *>).toString()
          .let { uiSettingsAdapter.fromJson(it) }
          ?.findActiveAppeal()
          ?.let { donationAppeal ->
            val animationUri = donationAppeal.animationUri() ?: return null

            // Check min app version required
            if (donationAppeal.fields.minimumAppVersion?.let { AppVersion.parse(it) > appVersion } == true) {
              // An appeal whose parsed minimum compares greater than the running version is
              // dropped. An appeal with no minimum is never blocked by this check.
              return@toDonationAppeal null
            }

            // The amounts come from the statistics, and every other field comes from the active
            // appeal entry. The button prompt is on only when the appeal has donation amounts.
            DonationAppeal(
              headline = donationAppeal.fields.richText,
              animationUri = animationUri,
              animationDescription = donationAppeal.animationDescription(),
              amountRaised = amountRaised,
              targetAmount = targetAmount,
              deepLinkPath = donationAppeal.fields.deeplink,
              universalLinkPath = donationAppeal.fields.link,
              name = donationAppeal.fields.bannerName,
              bodyCopy = donationAppeal.additionalTexts(),
              shouldPromptWithButton = donationAppeal.hasDonationAmounts(),
              ctaButtonText = donationAppeal.ctaButtonText(),
            )
          }
      }
    }
}
