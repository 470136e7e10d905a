/*
 * Declares an asynchronous source of the campaign card that returns either a card or a failure
 * result.
 */
package homedata

import app.basket2.Campaign
import data.result.Result2
import org.lanralor.lending.core.utils.AppVersion

interface CampaignCardProvider {
  suspend fun fetchCampaignCard(isAuthenticated: Boolean, appVersion: AppVersion): Result2<Campaign>
}
