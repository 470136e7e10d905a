/*
 * Builds a Material Chip for the search screen in one of two looks, chosen by ChipStyle. The
 * constructor's init applies that style first and then sets the label from the criteria or from
 * the plain name.
 */
package app.search.ui2

import android.content.Context
import android.util.AttributeSet
import app.kiva.ui.Drawables
import app.search2.ColorIds
import app.search2.StyleIds
import app.util.dpToPx
import app.util.toLowerUs
import com.google.android.material.chip.Chip
import org.lanralor.lending.network.search.SearchCriteria
import org.lanralor.lending.search.model.criteria.CountrySearchCriteria
import org.lanralor.lending.search.model.criteria.range.RegionSearchCriteria

/**
 * Chip showing a search criteria or a piece of search text, styled by the [ChipStyle] given
 * during initialization.
 */
class SearchChip(
    criteria: SearchCriteria? = null,
    name: String? = null,
    type: ChipStyle = ChipStyle.GRAMMAR,
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    Chip(context, attrs, defStyle) {

    /**
     * Corner size and elevation are converted from dp to pixels, but the 2f paddings are used as
     * raw pixels. clipToOutline is turned off so the view is not clipped to its outline. The close
     * icon is set and tinted only in this style.
     */
    private fun applyCriteriaStyle() {

        shapeAppearanceModel = shapeAppearanceModel.withCornerSize(4f.dpToPx(context))
        setTextAppearance(StyleIds.criteriaChipText)
        setChipBackgroundColorResource(ColorIds.criteriaChipBackground)
        chipEndPadding = 2f
        chipStartPadding = 2f
        elevation = 4f.dpToPx(context)
        clipToOutline = false
        setCloseIconResource(Drawables.closeIcon)
        setCloseIconTintResource(ColorIds.closeIconTint)
    }

    /**
     * Removes the ripple and all side padding, so the chip shows as plain text on its background.
     */
    private fun applyGrammarStyle() {
        setTextAppearance(StyleIds.grammarChipText)
        rippleColor = null
        setChipBackgroundColorResource(ColorIds.grammarChipBackground)
        chipEndPadding = 0f
        chipStartPadding = 0f
    }

    /**
     * Any new ChipStyle value needs a branch here to get styling.
     */
    private fun applyStyle(style: ChipStyle) {
        when (style) {
            ChipStyle.CRITERIA -> applyCriteriaStyle()
            ChipStyle.GRAMMAR -> applyGrammarStyle()

        }
    }

    init {
        applyStyle(type)
        // Country and region names keep their own case, while other criteria names are lowercased.
        // A null criteria, or one with a null name, falls back to the name argument, so the text
        // can still be null.
        text = when (criteria) {
            is CountrySearchCriteria -> criteria.name
            is RegionSearchCriteria -> criteria.name
            else -> criteria?.name?.toLowerUs() ?: name
        }
    }

    /**
     * Specifies what the chip will be styled look like
     */
    enum class ChipStyle {
        /**
         * GRAMMAR is the constructor default; CRITERIA is the only style with a close icon.
         */
        CRITERIA, GRAMMAR
    }

}
