/*
 * Holds a donation appeal's display content, animation, fundraising progress and link paths.
 */
package app.basket2

import android.net.Uri
import org.lanralor.lending.network.model.contentful.RichText

/**
 * When both link paths are null, toDeepLinkUri yields the default donate link.
 */
data class DonationAppeal(
    val name: String?,
    val animationUri: Uri,
    val animationDescription: String?,
    val amountRaised: Double,
    val targetAmount: Double,
    val deepLinkPath: String?,
    val universalLinkPath: String?,
    val headline: RichText?,
    val bodyCopy: List<RichText>?,
    val shouldPromptWithButton: Boolean,
    val ctaButtonText: String?
)
