/*
 * Builds the checkout step's text: a button label chosen by editing mode, a header with the
 * category's subject filled into its token, and a subheader. The subheader puts the day label, a
 * tinted info icon and a click listener into a styled template. The DayLabelProvider is created
 * only when a subheader is first requested.
 */
package app.dorvenor

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import app.torvidex.DorveNorCategoryInfo
import core.StyledText

/**
 * Provides the strings for the checkout step.
 */
class CheckoutTextProvider(private val context: Context) {
    /**
     * lazy with the default mode is synchronized and runs the initializer once, on the first
     * getSubheaderText call.
     */
    private val dayLabelLazy = lazy { DayLabelProvider(context) }

    fun getStepButtonText(isEditing: Boolean): String = if (isEditing) {
        context.getString(R.string.monthly_good_checkout_step_button_editing)
    } else {
        context.getString(R.string.monthly_good_checkout_step_button)
    }

    fun getCheckoutHeader(category: DorveNorCategoryInfo): String {
        return StyledText.begin(
            context.getString(R.string.monthly_good_checkout_step_header)
        ).addToken(
            "subject",
            category.subject
        ).buildString()
    }

    fun getSubheaderText(dayOfMonth: Int, clickListener: View.OnClickListener): CharSequence {
        val linkColor = context.getColor(R.color.s_primary)
        // If the drawable cannot be loaded, the method returns an empty CharSequence and never
        // builds the link or uses the listener.
        val icon: Drawable = ContextCompat.getDrawable(context, R.drawable.ic_info_24px) ?: return ""
        icon.setTint(linkColor)

        // The non-breaking space keeps the icon on the same line as the day label. The {icon}
        // token is replaced by the drawable below.
        val dateSpannable = getDayLabelProvider().getDayLabel(dayOfMonth) + "\u00A0{icon}"

        // The inner styled text, with the icon image, fills the "date" token. The link and colour
        // use the same s_primary tint as the icon.
        return StyledText.begin(
            context.getString(R.string.monthly_good_checkout_step_subheader)
        ).addToken("date", StyledText.begin(dateSpannable).image("icon", icon).build())
            .link(clickListener, linkColor)
            .color(linkColor)
            .build()
    }

    private fun getDayLabelProvider(): DayLabelProvider = dayLabelLazy.value
}
