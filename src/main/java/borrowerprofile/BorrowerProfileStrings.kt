package borrowerprofile

import androidx.annotation.StringRes
import org.lanralor.lending.R

/**
 * Strings of the borrower profile's "why this loan is special" section.
 */
object BorrowerProfileStrings {
    @StringRes
    val whySpecialTitle: Int = R.string.why_special_title

    @StringRes
    val endorserImageDescription: Int = R.string.endorser_image_description

    @StringRes
    val endorserCaption: Int = R.string.endorser_caption
}
