package summary

import android.view.View
import android.view.ViewGroup
import app.lending.ui.LayoutIds
import app.ui.summary.CategorySummaryView
import com.airbnb.epoxy.EpoxyModel

/**
 * Epoxy model of the monthly subscription card: its content, set through [populate], and the
 * card's four buttons, each of which clicks through to the listener given for it.
 */
class CategorySummaryModel : EpoxyModel<CategorySummaryView>() {

    private var model: CategorySummaryView.Model? = null
    private var helpClick: View.OnClickListener? = null
    private var cancelClick: View.OnClickListener? = null
    private var primaryClick: View.OnClickListener? = null
    private var secondaryClick: View.OnClickListener? = null

    fun populate(model: CategorySummaryView.Model) = apply { this.model = model }

    /** The help button's listener. */
    fun onHelpClick(listener: View.OnClickListener) = apply { helpClick = listener }

    /** The cancel button's listener. */
    fun onCancelClick(listener: View.OnClickListener) = apply { cancelClick = listener }

    /** The listener of the amount's edit button. */
    fun onPrimaryClick(listener: View.OnClickListener) = apply { primaryClick = listener }

    /** The listener of the category's edit button. */
    fun onSecondaryClick(listener: View.OnClickListener) = apply { secondaryClick = listener }

    // The card builds its own content, so the layout id only tells this model's views apart.
    override fun getDefaultLayout(): Int = LayoutIds.skeletonCard

    override fun buildView(parent: ViewGroup): View = CategorySummaryView(parent.context)

    override fun bind(view: CategorySummaryView) {
        model?.let { view.bindModel(it) }
        view.helpClickListener = helpClick
        view.cancelClickListener = cancelClick
        view.editDepositClickListener = primaryClick
        view.editCategoryClickListener = secondaryClick
        view.restoreClickListeners()
    }

    override fun unbind(view: CategorySummaryView) {
        view.clearClickListeners()
    }

    // Listeners count only by presence, as in the generated models, so a rebuild with new lambdas
    // does not rebind an unchanged card.
    override fun equals(other: Any?): Boolean =
        other is CategorySummaryModel && super.equals(other) && model == other.model &&
            listOf(helpClick, cancelClick, primaryClick, secondaryClick).map { it != null } ==
            listOf(other.helpClick, other.cancelClick, other.primaryClick, other.secondaryClick).map { it != null }

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + model.hashCode()) +
        listOf(helpClick, cancelClick, primaryClick, secondaryClick).count { it != null }
}
