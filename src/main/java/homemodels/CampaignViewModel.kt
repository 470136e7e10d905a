/*
 * Each builder setter calls onMutation before storing its value, as Epoxy requires of model
 * setters; bind then pushes the stored model and click listener onto a reused CampaignView, and
 * unbind clears the listener again. Equality looks at the model and only at whether a click
 * listener is set, so a fresh listener from each build does not count as a change.
 */
package homemodels

import android.view.View
import android.view.ViewGroup
import app.home.models.CampaignView
import com.airbnb.epoxy.EpoxyModel

/**
 * Epoxy model of the campaign banner: binds a [CampaignView] to its image model and click listener,
 * and reports visibility state changes to an optional listener.
 */
class CampaignViewModel : EpoxyModel<CampaignView>() {
    private var model: CampaignView.CampaignModel? = null
    private var clickListener: View.OnClickListener? = null
    private var visibilityStateListener: ((CampaignViewModel, CampaignView, Int) -> Unit)? = null

    fun id(key: CharSequence): CampaignViewModel = apply { super.id(key) }

    fun populate(model: CampaignView.CampaignModel): CampaignViewModel = apply {
        onMutation()
        this.model = model
    }

    fun onClick(listener: View.OnClickListener?): CampaignViewModel = apply {
        onMutation()
        clickListener = listener
    }

    fun onVisibilityStateChangedListener(
        listener: ((CampaignViewModel, CampaignView, Int) -> Unit)?,
    ): CampaignViewModel = apply {
        onMutation()
        visibilityStateListener = listener
    }

    override fun buildView(parent: ViewGroup): View = CampaignView(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * buildView supplies the view, so Epoxy never asks for a layout resource.
     */
    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("The view is built in code.")

    /** 0 lets Epoxy key the view type by this model's class, since no layout names it. */
    override fun getViewType(): Int = 0

    override fun bind(view: CampaignView) {
        super.bind(view)
        model?.let { view.bind(it) }
        view.listener = clickListener
        // Runs after the listener is assigned, so the view sees the value just set.
        view.attachClickListener()
    }

    override fun unbind(view: CampaignView) {
        super.unbind(view)
        // The listener is dropped so that a recycled view no longer calls back into this model.
        view.listener = null
        view.attachClickListener()
        view.loadImage()
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: CampaignView) {
        // The listener hears the change before Epoxy's own handling runs.
        visibilityStateListener?.invoke(this, view, visibilityState)
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    /**
     * Two models with the same campaign model and different listener instances are equal when both
     * have a listener, so Epoxy's diff skips the rebind; a listener against none is a change.
     */
    override fun equals(other: Any?): Boolean =
        other is CampaignViewModel && super.equals(other) && model == other.model &&
            (clickListener == null) == (other.clickListener == null)

    /**
     * Listener presence counts as 1 or 0, matching equals.
     */
    override fun hashCode(): Int =
        31 * (31 * super.hashCode() + (model?.hashCode() ?: 0)) + (if (clickListener != null) 1 else 0)
}
