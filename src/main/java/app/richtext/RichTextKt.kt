/*
 * Extensions that render a donation appeal: renderBody joins every body rich-text block into one
 * spannable, and renderLead reduces the headline to plain text.
 */
package app.richtext

import android.text.SpannableStringBuilder
import app.basket2.DonationAppeal
import app.content2.plainText
import mirotro.HeadingStyles

/**
 * A null bodyCopy gives null, while an empty list gives an empty builder.
 */
fun DonationAppeal.renderBody(
    textStyleProvider: HeadingStyles,
    baseUrl: String?,
): CharSequence? = bodyCopy?.fold(SpannableStringBuilder()) { current, next ->
    current.append(render(next, textStyleProvider, baseUrl))
}

// Strip any rich text markup in the headline
fun DonationAppeal.renderLead() = headline?.plainText()
