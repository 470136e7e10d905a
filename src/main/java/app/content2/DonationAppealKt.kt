/*
 * Picks a donation appeal to show from UI setting entries and reads its parts. findActiveAppeal
 * keeps the items whose own time window contains atTime and flattens their content. It then
 * returns the first entry that is itself active, has a JSON animation asset and has an appeal
 * banner type. The other helpers read that entry's texts, animation, call-to-action text and
 * donation amounts.
 */
package app.content2

import android.net.Uri
import app.util.nullIfBlank
import app.util.orFalse
import app.util.orZeroInt
import nt.t_2
import org.lanralor.lending.network.model.contentful.DonationAppealContent
import org.lanralor.lending.network.model.contentful.RichText
import org.lanralor.lending.network.model.contentful.UISettingEntries

// Finds the first active custom donation appeal content that has a JSON animation asset
fun UISettingEntries<DonationAppealContent>.findActiveAppeal(atTime: t_2 = t_2.now()): DonationAppealContent? {
    // Both the item and each content entry need startDate strictly before and endDate strictly
    // after atTime, and the order of items and then content decides which match wins.
    return items
        .filter { it.active && it.startDate < atTime && it.endDate > atTime }
        .flatMap { it.content.orEmpty() }
        .firstOrNull { it.isActiveAt(atTime) && it.hasJsonAnimation() && it.isAppealBanner()}
}

fun DonationAppealContent.additionalTexts(): List<RichText>? {
    return additionalContent?.mapNotNull { it.fields.richText }
}

fun DonationAppealContent.hasJsonAnimation(): Boolean {
    return additionalContent?.any { it.isJsonAnimation() }.orFalse()
}

fun DonationAppealContent.animationDescription(): String? {
    return animationFields?.description
}

fun DonationAppealContent.animationUri(): Uri? {
    return animationFields?.file?.httpsUri
}

fun DonationAppealContent.ctaButtonText(): String? {
    return dataObject
        ?.optString("ctaButtonText")
        ?.nullIfBlank()
}

/**
 * A missing data object or donation amounts array counts as zero amounts.
 */
fun DonationAppealContent.hasDonationAmounts(): Boolean {
    return dataObject?.optJSONArray("donationAmounts")?.length().orZeroInt() > 0
}

fun DonationAppealContent.AdditionalContent.isJsonAnimation(): Boolean {
    return fields.animation?.fields?.file?.contentType?.equals("application/json", ignoreCase = true) ?: false
}

fun DonationAppealContent.isAppealBanner() = bannerType in listOf(
    "Appeal Banner",
    "Custom Appeal",
)

/**
 * Active is compared with true, so a null flag fails the check.
 */
fun DonationAppealContent.isActiveAt(atTime: t_2): Boolean {
    // Starts before, and ends after the reference time
    return active == true && startDate < atTime && endDate > atTime
}
