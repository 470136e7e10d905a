/*
 * Builds its card in code, not from a layout, so buildView creates the view and getDefaultLayout
 * throws. The setters record state, bind pushes that state to the view, and equals and hashCode
 * compare the stats but only whether a listener is set.
 */
package stats

import android.view.View
import android.view.ViewGroup
import app.kiva.ui.LendingStatsView
import com.airbnb.epoxy.EpoxyModel

/**
 * Epoxy model of the platform stats card: binds a [LendingStatsView] to its stats and to the
 * listener of its sign-up button.
 */
@Suppress("ClassName")
class LendingStatsViewModel_ : EpoxyModel<LendingStatsView>() {
    private var statsModel: LendingStatsView.Model? = null
    private var signUpClickListener: View.OnClickListener? = null

    fun id(key: CharSequence): LendingStatsViewModel_ = apply { super.id(key) }

    /**
     * onMutation runs before the field changes, so Epoxy can reject changes to a model that is
     * already part of a built list.
     */
    fun statsModel(model: LendingStatsView.Model): LendingStatsViewModel_ = apply {
        onMutation()
        statsModel = model
    }

    fun onSignUpClick(listener: View.OnClickListener?): LendingStatsViewModel_ = apply {
        onMutation()
        signUpClickListener = listener
    }

    /**
     * A view made in code gets no layout params from XML, so full width and wrapped height are set
     * here.
     */
    override fun buildView(parent: ViewGroup): View = LendingStatsView(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("The view is built in code.")

    /** 0 lets Epoxy key the view type by this model's class, since no layout names it. */
    override fun getViewType(): Int = 0

    override fun bind(view: LendingStatsView) {
        super.bind(view)
        // Null stats leave the view's previous content as it was, but the listener is always set,
        // even to null, so a reused view drops an older listener.
        statsModel?.let { view.bind(it) }
        view.setSignUpListener(signUpClickListener)
    }

    /**
     * Taking every span keeps the card on a row of its own in a grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    /**
     * Two models with the same stats and different non-null listeners are equal, so a rebuild with
     * a new lambda does not count as a change; hashCode matches this with 1 or 0.
     */
    override fun equals(other: Any?): Boolean =
        other is LendingStatsViewModel_ && super.equals(other) && statsModel == other.statsModel &&
            (signUpClickListener == null) == (other.signUpClickListener == null)

    override fun hashCode(): Int =
        31 * (31 * super.hashCode() + (statsModel?.hashCode() ?: 0)) + (if (signUpClickListener != null) 1 else 0)
}
