/*
 * A framed view renders a TextBlockModel into one title text view, applying a text appearance,
 * alignment, optional padding and optional clickable links. Padding goes through PaddingApplier:
 * Padding converts dp values with dpToPxInt, and ResourcePadding reads dimension resources; both
 * keep the view's current padding on any null side. bind never undoes the padding or link handling
 * of an earlier bind when the new model omits them, so clearContent is what resets those before
 * the view shows other content.
 */
package app.borrower.ui

import android.content.Context
import android.content.res.Resources
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import databinding.TextBlockBinding
import ui.R
import app.util.dpToPxInt

class TextBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val binding: TextBlockBinding = TextBlockBinding.inflate(LayoutInflater.from(context), this, true)
    private val defaultTextAppearance = R.style.default_text_appearance

    fun clearContent() {
        binding.title.text = ""
        binding.title.setPadding(0,0,0,0)
        binding.title.movementMethod = null
        binding.title.setLinkTextColor(context.getColor(R.color.default_link_text))
    }

    fun bind(model: TextBlockModel) {

        val alignment = if (model.isCentered) TEXT_ALIGNMENT_CENTER else TEXT_ALIGNMENT_TEXT_START
        // altTextAppearance is a style resource; null falls back to the default style.
        binding.title.setTextAppearance(model.altTextAppearance ?: defaultTextAppearance)

        // A null altPadding keeps the padding already on the view.
        model.altPadding?.apply(binding.title, context)

        binding.title.textAlignment = alignment
        binding.title.text = model.text
        // When links are not allowed, the movement method and link colour from any earlier bind
        // stay in place.
        if (model.allowLinkClicks) {
            binding.title.movementMethod = LinkMovementMethod.getInstance()
            binding.title.setLinkTextColor(context.getColor(R.color.clickable_link_text))
        }
    }

    data class TextBlockModel(
        val text: CharSequence,
        val altTextAppearance: Int? = null,
        val isCentered: Boolean = true,
        val altPadding: PaddingApplier? = null,
        val allowLinkClicks: Boolean = false
    ) {
        interface PaddingApplier {

            fun apply(view: View, context: Context)
        }

        data class Padding(
            val start: Int? = null,
            val end: Int? = null,
            val top: Int? = null,
            val bottom: Int? = null,
        ) : PaddingApplier {

            companion object {
                /**
                 * uniform(8) sets 8 dp on all four sides.
                 */
                fun uniform(value: Int): Padding = Padding(value, value, value, value)

                // Zero start and end padding; top and bottom keep the view's current padding
                fun zero(): Padding = Padding(0, 0)
            }

            override fun apply(view: View, context: Context) {
                // A null side keeps the view's padding, so Padding(top = 4) converts only the top
                // 4 dp and leaves start, end and bottom as they are.
                val start = start?.dpToPxInt(context) ?: view.paddingStart
                val top = top?.dpToPxInt(context) ?: view.paddingTop
                val end = end?.dpToPxInt(context) ?: view.paddingEnd
                val bottom = bottom?.dpToPxInt(context) ?: view.paddingBottom
                // Relative padding makes start and end follow the layout direction.
                view.setPaddingRelative(start, top, end, bottom)
            }
        }

        /**
         * Each side holds a dimension resource id rather than a dp value.
         */
        data class ResourcePadding(
            val start: Int? = null,
            val end: Int? = null,
            val top: Int? = null,
            val bottom: Int? = null
        ) : PaddingApplier {

            /**
             * All lookups run before setPaddingRelative, so one missing resource leaves every side
             * unchanged. getDimension returns a float that toInt truncates, so 12.75 becomes 12.
             */
            override fun apply(view: View, context: Context) {
                try {
                    val start = start?.let { context.resources.getDimension(it).toInt() } ?: view.paddingStart
                    val top = top?.let { context.resources.getDimension(it).toInt() } ?: view.paddingTop
                    val end = end?.let { context.resources.getDimension(it).toInt() } ?: view.paddingEnd
                    val bottom = bottom?.let { context.resources.getDimension(it).toInt() } ?: view.paddingBottom
                    view.setPaddingRelative(start, top, end, bottom)
                } catch (e: Resources.NotFoundException) {
                    // nothing to do
                }
            }
        }
    }
}
