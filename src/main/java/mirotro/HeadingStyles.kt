/*
 * Maps heading tag keys to text appearance resources and wraps the result in a TextAppearanceSpan
 * for styling text. Unknown keys yield null rather than a default style.
 */
package mirotro

import android.content.Context
import android.text.style.TextAppearanceSpan
import app.kiva.ui.Dimens

/** This maps from contentful style tags to android styles */
class HeadingStyles(private val context: Context) {

  /**
   * "heading-6" maps to the same resource as "heading-5".
   */
  private val headingStyles = mapOf(
      "heading-1" to Dimens.heading1,
      "heading-2" to Dimens.heading2,
      "heading-3" to Dimens.heading3,
      "heading-4" to Dimens.heading4,
      "heading-5" to Dimens.heading5,
      "heading-6" to Dimens.heading5,
      "paragraph" to Dimens.paragraph
    )

  fun getHeaderStyleId(contentfulHeaderKey : String): Int? {
    return headingStyles[contentfulHeaderKey]
  }

  /**
   * Example: "heading-2" yields a span built from Dimens.heading2, while an unlisted key such as
   * "quote" yields null.
   */
  fun createHeaderSpan(contentfulHeaderKey : String): TextAppearanceSpan? {
    val headerStyle = getHeaderStyleId(contentfulHeaderKey)
    return when (headerStyle) {
      null -> null
      else -> TextAppearanceSpan(context, headerStyle)
    }
  }
}
