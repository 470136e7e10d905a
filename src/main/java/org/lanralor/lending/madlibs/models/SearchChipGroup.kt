/*
 * Shows one category's search criteria as a row of chips under a title, and rebuilds every chip
 * whenever a different model is assigned. The model supplies the category, a fallback criteria to
 * show when its list is empty, the criteria themselves and an editing flag. Chips after the first
 * are joined by "&" grammar chips, and chip taps and close-icon taps are passed to the listener.
 */
package org.lanralor.lending.madlibs.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.search.SearchCategory
import app.search.ui2.SearchChip
import com.google.android.material.chip.ChipGroup
import app.ui.binding.ChipGroupBinding
import org.lanralor.lending.network.search.SearchCriteria
import org.lanralor.lending.search.model.criteria.PlaceholderSearchCriteria
import app.search2.DimenIds
import app.search2.StringResources

class SearchChipGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Equality is the data class's, so assigning an equal model keeps the existing chips.
     */
    var model: Model? = null
        set(value) {
            // Apply this customization only on new values.
            if (field != value) {
                field = value
                bindModel(value)
            }
        }

    /**
     * Setting the listener does not rebuild chips; the click lambdas read it when the click
     * happens.
     */
    var listener: Listener? = null

    private val binding = ChipGroupBinding.inflate(LayoutInflater.from(context), this, true)

    private val chipGroup: ChipGroup
        get() = binding.chipGroup

    private val title: TextView
        get() = binding.label

    init {
        with(chipGroup) {
            setChipSpacingVerticalResource(DimenIds.chipSpacingVertical)
            setChipSpacingHorizontalResource(DimenIds.chipSpacingHorizontal)
        }

        // Lets chips draw outside this view's bounds and padding.
        clipChildren = false
        clipToPadding = false
    }

    private fun bindModel(model: Model?) {
        // A null model leaves the current title and chips in place.
        val data = model ?: return

        with(chipGroup) {
            // Clear all chips and recreate a full list for this ChipGroup.
            removeAllViews()

            val type = data.type
            val whereCriteria: List<SearchCriteria> = data.criteria.filter { it.type == SearchCategory.WHERE }
            val whatCriteria: List<SearchCriteria> = data.criteria.filter { it.type == SearchCategory.WHAT }
            // Counts are taken from the model's criteria, so a WHERE group with no WHERE criteria
            // gets the empty-state title even while its fallback chip is shown.
            title.text = getTitleText(type, whereCriteria.size, whatCriteria.size)

            addChips(data.default, data.criteria, data.isEditing)
        }
    }

    private fun getTitleText(type: SearchCategory, whereCount: Int, whatCount: Int): String {
        val titleTextResId = when (type) {
            SearchCategory.WHO -> StringResources.titleWho
            // Only WHERE and WHAT have an empty-state title variant; WHO and WITH use one title
            // each.
            SearchCategory.WHERE -> if (whereCount == 0) StringResources.titleWhereEmpty else StringResources.titleWhere
            SearchCategory.WHAT -> if (whatCount == 0) StringResources.titleWhatEmpty else StringResources.titleWhat
            else -> StringResources.titleWith
        }
        return context.getString(titleTextResId)
    }

    private fun addChips(default: SearchCriteria, criteria: List<SearchCriteria>, isEditing: Boolean) {
        if (criteria.isEmpty()) {
            // Index 0 adds no separator, so an empty list yields exactly one fallback chip.
            addChip(0, default,  isEditing)
        } else {
            // Three criteria produce five views: chip, "&", chip, "&", chip.
            criteria.forEachIndexed { i, it -> addChip(i, it, isEditing) }
        }
    }

    /**
     * Each separator gets a freshly generated view id.
     */
    private fun createSeparator(): SearchChip {
        val separatorTextView = SearchChip(
            name = "&",
            type = SearchChip.ChipStyle.GRAMMAR,
            context = context
        ).also { it.id = View.generateViewId() }

        return separatorTextView
    }

    private fun addChip(index: Int, criteria: SearchCriteria, isEditing: Boolean) {
        val chip = SearchChip(criteria, type = SearchChip.ChipStyle.CRITERIA, context = context).apply {
            // Taps do nothing while editing; otherwise the ChipGroup's current height is reported
            // as displayHeight.
            setOnClickListener { if (!isEditing) listener?.onSearchCriteriaSelected(criteria, chipGroup.height) }
            // Placeholder chips have no close icon, so they cannot be removed from here.
            isCloseIconVisible = criteria !is PlaceholderSearchCriteria
            setOnCloseIconClickListener { listener?.onSearchCriteriaRemoved(criteria) }
        }

        // A separator goes before every chip except the first, so the row never starts with "&".
        if (index != 0) {
            val separator = createSeparator()
            this.chipGroup.addView(separator)
        }

        this.chipGroup.addView(chip)
    }

    data class Model(
        val type: SearchCategory,
        val default: SearchCriteria,
        val criteria: List<SearchCriteria>,
        val isEditing: Boolean,
    )

    interface Listener {
        fun onSearchCriteriaSelected(criteria: SearchCriteria, displayHeight: Int)
        fun onSearchCriteriaRemoved(criteria: SearchCriteria)
    }
}
