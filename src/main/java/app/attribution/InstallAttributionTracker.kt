/*
 * Sends campaign attribution events to the event manager from two sources: the query parameters of
 * a deep link and the Play install referrer. Install referrer tracking runs once, because two
 * preference flags set inside the connection callback make later calls return early once an event
 * was sent or the feature was reported unsupported. The referrer client connects asynchronously,
 * so the install event is sent from the listener rather than from trackInstallReferrer itself, and
 * buildReferrerUri turns the raw referrer string into the Uri that the event carries.
 */
package app.attribution

import android.net.Uri
import app.analytics2.SnowplowCampaignEnrichmentEvent
import app.log.Logger
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.core.preferences.PreferencesManager

class InstallAttributionTracker(
    private val prefs: PreferencesManager,
    private val eventManager: EventManager,
    private val referralBuilder: InstallReferrerClient.Builder,
    private val logger: Logger
) : AttributionTracker {

    override fun trackDeepLink(deepLink: Uri) {
        // Only links with at least one query parameter whose name starts with "utm_" are tracked;
        // for example ?utm_source=mail sends an event, while ?id=5 sends nothing.
        deepLink.queryParameterNames?.firstOrNull { it.startsWith("utm_") }?.run {
            logger.debug(TAG, null, "Sending deep link campaign attribution $deepLink")
            eventManager.trackEvent(
                TAG,
                SnowplowCampaignEnrichmentEvent(
                    deepLink,
                    SnowplowCampaignEnrichmentEvent.ReferralType.DEEP_LINK_OPEN
                )
            )
        }
    }

    override fun trackInstallReferrer() {
        // Either flag prevents a new connection. DEVELOPER_ERROR, other response codes and caught
        // exceptions set neither flag, so those cases are tried again on the next call.
        if (prefs.getBooleanPreference("KEY_CAMPAIGN_ATTRIBUTION_SENT") ||
            prefs.getBooleanPreference("KEY_INSTALL_REFERRER_UNSUPPORTED")
        ) {
            logger.debug(TAG, null, "Skip logging campaign attribution")
            return
        }

        val referrerClient = referralBuilder.build()
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                logger.debug(TAG, null, "campaign attribution: response code $responseCode")
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        try {
                            val referrer = referrerClient.installReferrer
                            val uri = buildReferrerUri(referrer.installReferrer)
                            // The sent flag is saved before trackEvent, so an exception thrown by
                            // trackEvent is caught below but still leaves the flag set.
                            prefs.savePreference("KEY_CAMPAIGN_ATTRIBUTION_SENT", true)
                            eventManager.trackEvent(
                                TAG,
                                SnowplowCampaignEnrichmentEvent(
                                    uri,
                                    SnowplowCampaignEnrichmentEvent.ReferralType.APP_INSTALL
                                )
                            )
                        } catch (e: Exception) {
                            logger.error(TAG, e, "Could not retrieve install referrer details.")
                        }
                    }
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        prefs.savePreference("KEY_INSTALL_REFERRER_UNSUPPORTED", true)
                    }
                    InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR ->
                        logger.error(
                            TAG,
                            Exception("Campaign attribution could not be sent"),
                            "Developer error"
                        )
                }

                // The connection is closed after whichever response code arrives, as long as the
                // client is still ready.
                if (referrerClient.isReady) {
                    referrerClient.endConnection()
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
                logger.debug(TAG, null, "campaign attribution: onInstallReferrerServiceDisconnected")
            }
        })
    }

    /**
     * Formats a referrer utm string into a valid Uri.
     */
    fun buildReferrerUri(utmParams: String): Uri {
        val parsedAttribution = Uri.parse(utmParams)
        // A referrer that already has a scheme and authority is used as it is; otherwise it is
        // treated as a bare query string and appended to a Play Store details URL.
        return if (parsedAttribution.scheme != null && parsedAttribution.authority != null) {
            parsedAttribution
        } else {
            Uri.Builder()
                .scheme("https").authority("play.google.com").appendPath("store").appendPath("apps")
                .appendPath("details").appendQueryParameter("id", "org.lanralor.lending")
                .apply {
                    // For "utm_source=x&bad&utm_medium=y" this yields utm_source=x and
                    // utm_medium=y, and "bad" is dropped because it has no "=". "a=b=c" keeps only
                    // a=b.
                    utmParams.split("&").map {
                        val params = it.split("=")
                        if (params.size < 2) null else Pair(params[0], params[1])
                    }.filterNotNull().forEach { appendQueryParameter(it.first, it.second) }
                }.build()
        }
    }

    companion object {

        /**
         * The simple class name is used as the tag for every log call and trackEvent call in this
         * class.
         */
        private val TAG = InstallAttributionTracker::class.java.simpleName
    }
}
