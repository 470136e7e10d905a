/*
 * Holds one lazily built b_2 value for Snowplow campaign attribution: an Iglu schema URI plus a
 * config map that enables it and maps each mkt field to a utm parameter. Every read of
 * campaignAttribution returns that same instance.
 */
package app.analytics2

import pi.b_2

object CampaignAttribution {
    /* ktlint-disable max-line-length */
    private val campaignAttributionLazy: b_2 by lazy(LazyThreadSafetyMode.NONE) {
        b_2(
            "iglu:com.snowplowanalytics.snowplow/campaign_attribution/jsonschema/1-0-1",
            hashMapOf(
                "vendor" to "com.snowplowanalytics.snowplow",
                "name" to "campaign_attribution",
                "enabled" to true,
                "parameters" to hashMapOf(
                    "mapping" to "static",
                    "fields" to hashMapOf(
                        "mktMedium" to listOf("utm_medium"),
                        "mktSource" to listOf("utm_source"),
                        "mktTerm" to listOf("utm_term"),
                        "mktContent" to listOf("utm_content"),
                        "mktCampaign" to listOf("utm_campaign"),
                    )
                )
            )
        )
    }
    /* ktlint-enable max-line-length */

    val campaignAttribution get() = campaignAttributionLazy
}
