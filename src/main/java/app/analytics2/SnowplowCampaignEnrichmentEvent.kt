/*
 * Models a campaign referral built from a Uri. target wraps the event itself in Target.Analytics,
 * and the overrides supply a fixed name, the shared attribution entry and a payload map.
 */
package app.analytics2

import android.net.Uri
import app.event.Target

data class SnowplowCampaignEnrichmentEvent(
    private val uri: Uri,
    private val type: ReferralType,
) : ei.b_2(), AnalyticsEvent {
    override val target get() = Target.Analytics(this)

    override fun j() = "mobile_utm"
    override fun e(): List<pi.b_2> = mutableListOf(CampaignAttribution.campaignAttribution)
    /**
     * Both url and refr carry the full URI, and se_ac follows the type, e.g. APP_INSTALL gives
     * install_referral.
     */
    override fun g(): Map<String, Any> = hashMapOf(
        "url" to uri.toString(),
        "refr" to uri.toString(),
        "se_ca" to "referral",
        "se_ac" to type.action,
    )

    enum class ReferralType(val action: String) {
        DEEP_LINK_OPEN("deep_link_referral"),
        APP_INSTALL("install_referral");
    }
}
