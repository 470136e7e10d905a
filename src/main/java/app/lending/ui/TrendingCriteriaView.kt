/*
 * Renders a group of chips, one for each trending loan criterion, and passes the criterion string
 * of a tapped chip to criteriaSearchHandler. Each chip keeps its criterion in a view tag; a single
 * shared click listener reads it back and calls the handler only when both the handler and the tag
 * are present.
 */
package app.lending.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding2.ChipBinding
import app.binding2.ChipGroupBinding
import app.util.ifBothNonNull

class TrendingCriteriaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ChipGroupBinding.inflate(LayoutInflater.from(context), this, true)
    private val chipClickListener = View.OnClickListener { view ->
        val criteria = view.getTag(R.id.criteria_tag) as? String
        // The handler is read at tap time, so assigning it after bind still works; a missing
        // handler or a non-String tag makes the tap do nothing.
        ifBothNonNull(criteriaSearchHandler, criteria, ChipClick)
    }

    var criteriaSearchHandler: ((String) -> Unit)? = null

    fun bind(model: Model) {
        val inflater = LayoutInflater.from(context)
        // Clearing first means a rebind replaces the chips instead of adding duplicates; chips
        // follow the map's iteration order.
        binding.chipGroup.removeAllViews()
        model.trendingLoanCriteria.forEach { (title, criteria) ->
            val button = ChipBinding.inflate(inflater, this, false).rootView
            button.text = title
            button.setTag(R.id.criteria_tag, criteria)
            button.setOnClickListener(chipClickListener)
            binding.chipGroup.addView(button)
        }
    }

    data class Model(
        val trendingLoanCriteria: Map<String, String>,
    )

    private object ChipClick: ((String) -> Unit, String) -> Unit {
        override fun invoke(
            clickHandler: (String) -> Unit,
            criteria: String,
        ) {
            clickHandler.invoke(criteria)
        }
    }
}
