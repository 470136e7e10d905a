/*
 * Shows a single badge text naming the matcher and its ratio, taken from MatchingDetails with
 * fallbacks when either value is missing. Each bindModel call rebuilds the text, with no equality
 * check against the previous model.
 */
package org.lanralor.lending.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.basket2.MatchingDetails
import databinding.BorrowerProfileMatchingBadgeViewBinding
import app.kiva.ui.Strings
import core.StyledText

class BorrowerProfileMatchingBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val defaultMatcherRatio: Int get() =  1
    /**
     * This is read through a getter, so the string is looked up on every bind rather than cached.
     */
    private val defaultMatcherName: String get() = context.getString(Strings.matchingDefaultName)

    private val binding = BorrowerProfileMatchingBadgeViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindModel(model: Model) {
        val name = model.matchingDetails.matcherName ?: defaultMatcherName
        // The displayed ratio is one more than the stored match ratio.
        val ratio = (model.matchingDetails.matchRatio ?: defaultMatcherRatio) + 1
        val matchingText: String = StyledText.begin(context.getString(Strings.borrowerProfileMatching))
            .addToken("name", name)
            .addTokenObject("ratio", ratio)
            .buildString()
        binding.matchingBadgeText.text = matchingText
    }

    data class Model(val matchingDetails: MatchingDetails)
}
