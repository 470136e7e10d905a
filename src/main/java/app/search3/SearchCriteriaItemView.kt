/*
 * Shows one search criterion as a row with a label and a check mark, and turns a tap into one of
 * three callbacks depending on the bound Model. The owner sets the callback properties and calls
 * bind for each criterion. Each bind replaces the click listener, so only the latest model decides
 * what a tap does.
 */
package app.search3

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.ImageTextItemBinding
import org.lanralor.lending.network.search.SearchCriteria
import org.lanralor.lending.search.model.criteria.CountrySearchCriteria
import org.lanralor.lending.search.model.criteria.range.RegionSearchCriteria
import app.util.toLowerUs

class SearchCriteriaItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    data class Model(
        val searchCriteria: SearchCriteria,
        val isSelected: Boolean,
        val isPlaceholder: Boolean
    )

    private val binding = ImageTextItemBinding.inflate(LayoutInflater.from(context), this, true)

    private val title: TextView get() = binding.label
    private val checkMark: ImageView get() = binding.image

    var searchCriteriaSelection: (SearchCriteria.() -> Unit)? = null

    var searchCriteriaRemoved: (SearchCriteria.() -> Unit)? = null

    var onReset: (() -> Unit)? = null

    fun bind(model: Model) {
        // Country and region names keep their case, while every other criterion name is lowercased
        // with toLowerUs.
        val titleText = if (model.searchCriteria is CountrySearchCriteria ||
            model.searchCriteria is RegionSearchCriteria
        ) {
            model.searchCriteria.name
        } else {
            model.searchCriteria.name.toLowerUs()
        }
        title.text = titleText
        checkMark.visibility = if (model.isSelected) View.VISIBLE else View.GONE

        setOnClickListener {
            // Order matters: a model that is both selected and a placeholder fires
            // searchCriteriaRemoved, not onReset. A callback left null makes the tap do nothing.
            when {
                model.isSelected -> searchCriteriaRemoved?.invoke(model.searchCriteria)
                model.isPlaceholder -> onReset?.invoke()
                else -> searchCriteriaSelection?.invoke(model.searchCriteria)
            }
        }
    }
}
