/*
 * Fetches the home campaign card when remote config enables it, using a content key from remote
 * config in the API query. The response's content entries are turned into JSON text and parsed
 * into typed media content. One entry is then picked using the user's app version, sign-in state
 * and subscriber flag, and an asset is chosen for the current theme. Relative links are rebuilt as
 * absolute https links on the configured host.
 */
package homedata

import android.content.Context
import androidx.core.net.toUri
import app.errors.MessageError
import app.log.Logger
import app.analytics2.DynamicUIEvent
import app.basket2.Campaign as CampaignModel
import app.content2.FilterInput
import app.content2.UriSource
import app.content2.findMediaContent
import app.content2.selectAsset
import app.moshi.MoshiProvider
import app.network.KivaApi
import app.remoteconfig.RemoteConfig
import app.remoteconfig.campaignCardContentKey
import app.remoteconfig.campaignCardEnabled
import app.network.extensions.awaitResult
import app.util.orFalse
import buildconfig.AppConfigProvider
import com.squareup.moshi.adapters.EnumJsonAdapter
import core.ThemeMode
import data.result.Result2
import org.json.JSONObject
import org.lanralor.lending.core.utils.AppVersion
import org.lanralor.lending.network.model.contentful.MediaContent
import org.lanralor.lending.network.model.contentful.UISettingEntriesJsonAdapter
import org.lanralor.lending.network.queries.CampaignQuery
import java.lang.reflect.Type

class CampaignCardRepository(
  private val context: Context,
  private val kivaApi: KivaApi,
  private val logger: Logger,
  private val remoteConfig: RemoteConfig,
  private val environmentProvider: AppConfigProvider,
  contentfulMoshi: MoshiProvider,
) : CampaignCardProvider {

  /**
   * Unknown fit-mode strings in the content parse as FILL instead of failing the parse.
   */
  private val moshi = contentfulMoshi.defaultBuilder
    .add(
      MediaContent.FitMode::class.java,
      EnumJsonAdapter.create(MediaContent.FitMode::class.java).withUnknownFallback(MediaContent.FitMode.FILL),
    )
    .build()

  /**
   * Parses the entry collection with MediaContent as its item type.
   */
  private val uiSettingsAdapter =
    UISettingEntriesJsonAdapter<MediaContent>(moshi, arrayOf<Type>(MediaContent::class.java))

  /**
   * When the feature is off, this returns a failure right away and sends no query.
   */
  override suspend fun fetchCampaignCard(isAuthenticated: Boolean, appVersion: AppVersion): Result2<CampaignModel> =
    if (remoteConfig.campaignCardEnabled) {
      kivaApi.api()
        .query(CampaignQuery(remoteConfig.campaignCardContentKey))
        .awaitResult(logger) { data -> data.toCampaignCard(isAuthenticated, appVersion) }
    } else {
      Result2.Failure(MessageError("Campaign card disabled"))
    }

  /**
   * Returns null when the contentful block or its entries are missing, when parsing returns null,
   * or when no media content matches the filter.
   */
  private fun CampaignQuery.Data.toCampaignCard(isAuthenticated: Boolean, appVersion: AppVersion): CampaignModel? =
    contentful?.entries?.let { entries ->
      val userFilterInput = FilterInput(
        appVersion = appVersion,
        isAuthenticated = isAuthenticated,
        isSubscriber = my?.torviDex?.isSubscriber.orFalse(),
      )

      // The raw entries are turned back into JSON so the typed adapter can parse them.
      JSONObject(entries as Map<*, *>).toString()
        .let { uiSettingsAdapter.fromJson(it) }
        ?.findMediaContent(userFilterInput)
        ?.let {
          // These returns leave toCampaignCard itself, not only the surrounding let, so a missing
          // asset for the theme or a missing file URL gives no card.
          val asset = it.selectAsset(ThemeMode.fromContext(context)) ?: return null
          val imageUrl = asset.file.url ?: return null
          // A missing link gives a card with a null link, not a failure. A relative link such as
          // "/lend/123" keeps its path and query but gets an https scheme and the core host as its
          // authority.
          val deepLink = UriSource.UriHelpers.toUri(it)?.let { uri ->
            if (uri.isRelative) {
              // prepare() is called on the provider before its host is read.
              environmentProvider.coreProvider.prepare()
              uri.buildUpon()
                .scheme("https")
                .authority(environmentProvider.coreProvider.host)
                .build()
            } else {
              uri
            }
          }
          // The analytics events are built by the factory from the entry's field values.
          CampaignModel(
            imageUrl = imageUrl.toUri(),
            contentDescription = asset.fields.description,
            link = deepLink,
            analyticsViewEvent = DynamicUIEvent.FACTORY.create(it.fields.analyticsViewEvent),
            analyticsClickEvent = DynamicUIEvent.FACTORY.create(it.fields.analyticsClickEvent),
            fitMode = it.fields.fitMode,
          )
        }
    }
}
