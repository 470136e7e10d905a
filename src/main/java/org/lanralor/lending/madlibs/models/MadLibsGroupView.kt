package org.lanralor.lending.madlibs.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.search.SearchCategory
import app.ui.binding.SearchChipsBinding
import org.lanralor.lending.network.search.SearchCriteria
import org.lanralor.lending.search.model.criteria.PlaceholderSearchCriteria
import app.search2.StringResources

class MadLibsGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * The data class equality check skips rebinding an equal model. Setting null is stored, but
     * bindModel returns early, so the chips keep their last content.
     */
    var model: Model? = null
        set(value) {
            if (field != value) {
                field = value
                bindModel(value)
            }
        }

    var listener: SearchChipGroup.Listener? = null
        set(value) {
            // A new listener is pushed to all four chip groups.
            if (field != value) {
                field = value
                bindListeners()
            }
        }

    /**
     * binding must be declared above chipGroups, because chipGroups reads these getters while the
     * object is being built.
     */
    private val binding = SearchChipsBinding.inflate(LayoutInflater.from(context), this, true)

    private val chipGroupWho: SearchChipGroup
        get() = binding.chipGroupOne

    private val chipGroupWhere: SearchChipGroup
        get() = binding.chipGroupTwo

    private val chipGroupWhat: SearchChipGroup
        get() = binding.chipGroupThree

    private val chipGroupWith: SearchChipGroup
        get() = binding.chipGroupFour

    private val chipGroups: List<SearchChipGroup> = listOf(chipGroupWho, chipGroupWhere, chipGroupWhat, chipGroupWith)

    private fun placeholderFor(type: SearchCategory): SearchCriteria {
        return PlaceholderSearchCriteria(
            type,
            context.getString(
                when (type) {
                    SearchCategory.WHERE -> StringResources.placeholderWhere
                    SearchCategory.WHO -> StringResources.placeholderWho
                    SearchCategory.WHAT -> StringResources.placeholderWhat
                    else -> StringResources.placeholderWith
                }
            )
        )
    }

    private fun bindModel(model: Model?) {
        val searchDataViewState = model ?: return

        val selectedType = searchDataViewState.selectedType
        val isShowAllMode = searchDataViewState.showAll

        // Initially, we attempt to load all search criteria into the MadLibs phrase.
        // This will only be shown when the user is intentionally viewing the full phrase.
        SearchCategory.values().forEach {
            // Every group gets a model, even hidden ones, so only visibility changes below.
            chipGroupFor(it).model = chipModelFor(it, searchDataViewState)
        }

         // In "show all mode", we show every chip group. Otherwise, we
         // attempt to drill down into selections by a) showing only the selected type or,
         // if nothing is selected, b) showing all but the "WITH" type.
         if (isShowAllMode && selectedType == null) {
             chipGroups.forEach { it.isVisible = true }
         } else {
             if (selectedType == null) {
                 // With no selection and showAll false, WHO, WHERE and WHAT are shown and WITH is
                 // hidden.
                 chipGroups.forEach { it.isVisible = it != chipGroupWith }
             } else {
                 SearchCategory.values().forEach {
                     // Exactly one group stays visible: the one matching selectedType.
                     chipGroupFor(it).isVisible = selectedType == it
                 }
             }
         }
    }

    private fun bindListeners() {
        SearchCategory.values().forEach { chipGroupFor(it).listener = listener }
    }

    private fun chipModelFor(type: SearchCategory, state: Model): SearchChipGroup.Model {
        // Retrieve a default criteria to use on empty states
        val placeholder = placeholderFor(type)

        // Process all current search filters and create the chip matching the provided Type
        val applicableFilters = state.criteria.filter { it.type == type }

        return SearchChipGroup.Model(type, placeholder, applicableFilters, state.isEditing)
    }

    /**
     * There is no else branch, so adding a SearchCategory value stops this from compiling until a
     * group is mapped.
     */
    private fun chipGroupFor(type: SearchCategory): SearchChipGroup {
        return when (type) {
            SearchCategory.WHAT -> chipGroupWhat
            SearchCategory.WHO -> chipGroupWho
            SearchCategory.WHERE -> chipGroupWhere
            SearchCategory.WITH -> chipGroupWith
        }
    }

    /**
     * @param selectedType When non-null, the type of search that we want to filter by.
     * @param showAll When true, this only takes effect when selectedType is null, and signifies that we wish
     * to view the entire MadLibs phrase.
     * @param criteria The total list of criteria to process
     */
    data class Model(
        val selectedType: SearchCategory?,
        val showAll: Boolean,
        val criteria: List<SearchCriteria>,
        val isEditing: Boolean,
    )
}
