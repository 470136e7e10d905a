/*
 * Builds a styled CharSequence from a template whose placeholders sit between brace characters. A
 * Builder collects tokens in order, and each style call attaches a span to the most recently added
 * token. build passes the template and tokens to a private StyledText. It splits the template,
 * swaps each piece matching a token key for that token's value and sets the token's spans over the
 * inserted range.
 */
package core

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.ParcelableSpan
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import java.util.regex.Pattern

class StyledText private constructor(
    private val sentence: CharSequence,
    private val tokens: List<Token>,
    private val applyToAll: Boolean
) {

    /**
     * Concatenates the pieces in template order; for example "Pay {amount} now" with token amount
     * = "€5" and a color yields "Pay €5 now" with the color on indices 4 to 6.
     */
    private fun buildSpannable(): CharSequence {
        val spannableStringBuilder = SpannableStringBuilder()

        val strings = mutableListOf<String>()

        var startedSearch = false

        // Empty pieces are kept, so "{name}" splits into "", "name" and "", and the empty ends
        // append nothing.
        sentence.split(tokenPattern).forEach {
            if (startedSearch || it != "}" && it != "{") {
                strings.add(it)
                startedSearch = true
            }
        }

        strings.forEach {
            // When two tokens share a key, the one added first is used.
            val safeToken = tokens.firstOrNull { token ->
                token.key == it
            }

            if (safeToken != null) {

                val startIndex = spannableStringBuilder.length

                spannableStringBuilder.append(safeToken.value)

                if (!applyToAll) {
                    // The token's span objects are reused for every occurrence, so a key used
                    // twice keeps its spans only on its last occurrence, since setSpan moves a
                    // span that is already attached.
                    safeToken.spans.forEach { span ->
                        spannableStringBuilder.setSpan(
                            span,
                            startIndex,
                            startIndex + safeToken.value.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            } else {
                // Pieces matching no key are copied unstyled.
                spannableStringBuilder.append(SpannableString(it))
            }
        }

        if (applyToAll) {
            tokens.firstOrNull()?.spans?.forEach { span ->
                spannableStringBuilder.setSpan(
                    span,
                    0,
                    sentence.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        return spannableStringBuilder
    }

    /**
     * spans is mutable so builder calls can keep adding to a token after it is created.
     */
    private data class Token(
        val key: String,
        val value: CharSequence,
        val spans: MutableList<Any> = mutableListOf()
    )

    /**
     * Style calls made before any addToken or image call have no token to attach to and are
     * dropped.
     */
    class Builder(private val sentence: CharSequence) {

        private var applyToAll = false

        private val tokens: ArrayList<Token> = arrayListOf()

        fun color(@ColorInt value: Int): Builder = apply {
            tokens.lastOrNull()?.spans?.add(ForegroundColorSpan(value))
        }

        fun relativeSize(proportion: Double) = apply {
            tokens.lastOrNull()?.spans?.add(RelativeSizeSpan(proportion.toFloat()))
        }

        fun absoluteSize(sizeInPx: Int) = apply {
            tokens.lastOrNull()?.spans?.add(AbsoluteSizeSpan(sizeInPx))
        }

        fun bold() = apply {
            tokens.lastOrNull()?.spans?.add(StyleSpan(Typeface.BOLD))
        }

        /**
         * Applies only to tokens added so far, each receiving its own StyleSpan instance.
         */
        fun boldAll() = apply {
            tokens.forEach {
                it.spans.add(StyleSpan(Typeface.BOLD))
            }
        }

        fun link(listener: View.OnClickListener, linkColor: Int) = apply {
            tokens.lastOrNull()?.spans?.add(LinkClickableSpan(linkColor, listener))
        }

        fun image(key: String, image: Drawable, verticalAlignment: Int = ImageSpan.ALIGN_BASELINE) =
            apply {
                // ImageSpan measures and draws the drawable by its bounds, so they are set to the
                // intrinsic size first.
                image.setBounds(0, 0, image.intrinsicWidth, image.intrinsicHeight)
                // The key doubles as the value, so the placeholder becomes the key's own
                // characters, which the ImageSpan draws over.
                val token = Token(key, key)
                token.spans.add(ImageSpan(image, verticalAlignment))
                tokens.add(token)
            }

        fun span(span: ParcelableSpan): Builder = apply {
            tokens.lastOrNull()?.spans?.add(span)
        }

        fun style(style: Int) = apply {
            tokens.lastOrNull()?.spans?.add(StyleSpan(style))
        }

        fun underline() = apply {
            tokens.lastOrNull()?.spans?.add(UnderlineSpan())
        }

        fun addToken(name: String, text: CharSequence): Builder = apply {
            tokens.add(Token(name, text))
        }

        fun addTokenObject(key: String, value: Any): Builder {
            return addToken(key, value.toString())
        }

        fun build(): CharSequence {
            return StyledText(sentence, tokens, applyToAll).buildSpannable()
        }

        fun buildString(): String {
            return build().toString()
        }

        private class LinkClickableSpan(
            private val color: Int,
            private val listener: View.OnClickListener,
        ) : ClickableSpan() {

            override fun onClick(view: View) {
                // Requires a TextView whose text is a Spannable, otherwise the casts throw
                // ClassCastException.
                val spannable = (view as TextView).text as Spannable
                // Collapsing the selection to the start clears any highlight the click left before
                // the redraw.
                Selection.setSelection(spannable, 0)
                view.invalidate()
                listener.onClick(view)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.linkColor = color
                ds.color = color
                ds.isUnderlineText = false
            }
        }
    }

    companion object {

        /**
         * Any single '{', '|' or '}' splits the template, so "a|b" also yields two pieces.
         */
        private val tokenPattern: Pattern = Pattern.compile("[{|}]")

        /**
         * Creates a new builder for styled text.
         * @param sentence Sentence to token & replace
         */
        fun begin(sentence: CharSequence): Builder {
            return Builder(sentence)
        }

    }

}
