/*
 * Renders one header line from a Model by filling string templates through StyledText. The
 * borrower name and optional country fill an inner template, and that result plus the loan use
 * fill an outer template shown in headerTv. Assigning model rebuilds the text only when the new
 * value differs. The constructor can also override the header's text appearance from XML
 * attributes.
 */
package org.lanralor.lending.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import databinding.BorrowerProfileHeaderBinding
import app.kiva.ui.Strings
import res.Styleable
import res.Styles
import core.StyledText

/**
 * Displays a header text built from the data of the current [Model].
 * The text is updated whenever a different model is set.
 */
class BorrowerProfileHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = BorrowerProfileHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    val headerDummyTv: TextView
        get() = binding.borrowerProfileHeaderDummyText
    val headerTv: TextView
        get() = binding.borrowerProfileHeaderText

    /**
     * Model is a data class, so equality is by value and assigning an equal copy skips the
     * rebuild. Assigning null stores null but leaves the previous text on screen.
     */
    var model: Model? = null
        set(value) {
            if (field != value) {
                field = value
                updateHeader(value)
            }
        }

    init {
        // attrs is null when the view is built in code, and then the layout's own text appearance
        // is kept.
        if (attrs != null) {
            // Custom attrs
            val styledAttrs = context.obtainStyledAttributes(
                attrs, Styleable.headerAttrs, 0, 0
            )
            val defaultTextAppearance = Styles.defaultTextAppearance
            // Falls back to Styles.defaultTextAppearance when the XML does not set the attribute.
            val headerTextAppearance = styledAttrs.getResourceId(
                Styleable.headerTextAppearance,
                defaultTextAppearance
            )
            headerTv.setTextAppearance(headerTextAppearance)
            // The attributes must be read before this call, because the TypedArray cannot be used
            // after it is recycled.
            styledAttrs.recycle()
        }
    }

    private fun getTemplate(): String = context.getString(Strings.borrowerProfileHeaderText)

    /**
     * Only null selects the without-country template, so an empty country string still gets the
     * with-country template.
     */
    private fun getTemplateFor(borrowerCountry: String?) =
        if (borrowerCountry != null) context.getString(Strings.borrowerProfileWithCountryText)
        else context.getString(Strings.borrowerProfileWithoutCountryText)

    private fun updateHeader(model: Model?) {
        // If there isn't a model we shouldn't try to update anything
        model ?: return
        // The inner text is built first and then inserted as the "description" token of the outer
        // template. The country token is always supplied, as "" when country is null.
        val bodyText: CharSequence = StyledText.begin(getTemplateFor(model.country))
            .addToken("name", model.borrowerName)
            .addToken("country", model.country ?: "")
            .build()

        val headerText: CharSequence = StyledText.begin(getTemplate())
            .addToken("description", bodyText)
            .bold()
            .addToken("use", model.use)
            .build()

        headerTv.text = headerText
    }

    data class Model(val borrowerName: String, val country: String?, val use: String)
}
