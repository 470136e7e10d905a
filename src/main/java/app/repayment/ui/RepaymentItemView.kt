package app.repayment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import app.databinding.RepaymentItemBinding
import app.image.GlideImageLoader
import app.kiva.ui.Colors
import extensions.ellipsize

/**
 * View for a repayment item.
 */
class RepaymentItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    constructor(context: Context) : this(context, null, 0)

    /**
     * The layout is attached to this view, so the binding's views are this view's children.
     */
    private val binding = RepaymentItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The click listener for the action button of this [RepaymentItemView].
     */
    var clickListener: OnClickListener? = null

    /**
     * Model that defines the bindings in this view to the view props.
     */
    data class RepaymentItemModel(
        val id: Int,
        val imageUrl: String?,
        val title: CharSequence,
        val subtitle: CharSequence,
        val percentRepaid: Int,
        val isFullyRepaid: Boolean,
        val showDivider: Boolean = true
    )

    /**
     * Binds the [app.repayment.ui.RepaymentItemView.Model] to the view.
     * @param model the model to bind
     */
    fun bind(model: RepaymentItemModel) {
        /**
         * A null url skips loading and clears the image a reused view already shows.
         */
        if (model.imageUrl == null) {
            GlideImageLoader.clear(binding.itemRepaymentImage)
        }
        model.imageUrl?.let { url ->
            GlideImageLoader.loadCenterCrop(
                view = binding.itemRepaymentImage,
                url = url
            )
        }
        /**
         * The full title is set first, so text is visible until ellipsizing can run.
         */
        binding.itemRepaymentTitle.setText(model.title)
        // The title can only be ellipsized once the view has been laid out
        if (ViewCompat.isLaidOut(binding.itemRepaymentTitle) && !binding.itemRepaymentTitle.isLayoutRequested) {
            binding.itemRepaymentTitle.text = binding.itemRepaymentTitle.ellipsize(model.title)
        } else {
            binding.itemRepaymentTitle.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself, so each bind ellipsizes once rather than on
                    // every later layout pass.
                    view.removeOnLayoutChangeListener(this)
                    binding.itemRepaymentTitle.text = binding.itemRepaymentTitle.ellipsize(model.title)
                }
            })
        }
        binding.itemRepaymentSubtitle.setText(model.subtitle)
        binding.itemRepaymentProgress.progress = model.percentRepaid
        /**
         * Only exactly 100 gets the fully repaid colour; every other value, including above 100,
         * gets the partial colour.
         */
        if (model.percentRepaid == 100) {
            binding.itemRepaymentSubtitle.setTextColor(context.getColor(Colors.fullyRepaid))
        } else {
            binding.itemRepaymentSubtitle.setTextColor(context.getColor(Colors.partiallyRepaid))
        }
        binding.divider.visibility = if (model.showDivider) View.VISIBLE else View.GONE
    }

    /**
     * Clearing leaves clickListener stored, so restoreClickListener can reattach it later.
     */
    fun clearClickListener() {
        binding.itemRepaymentAction.setOnClickListener(null)
    }

    /**
     * Assigning clickListener alone attaches nothing; this call applies whatever it currently
     * holds.
     */
    fun restoreClickListener() {
        binding.itemRepaymentAction.setOnClickListener(clickListener)
    }
}
