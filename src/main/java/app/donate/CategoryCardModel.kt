/*
 * Epoxy model for a category card that shows either a shimmer placeholder while loading or a
 * loaded category with its image, title and selection state. The model attribute holds a sealed
 * state, and H0 branches on it. For Data, H0 stops the shimmer, wires the click listener, loads
 * the image through GlideImageLoader, and shows the overlay and check icon only when the category
 * is selected. The nested holder exposes the card's views, each declared by delegation with an id
 * from Ids.
 */
package app.donate

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.j0_2
import com.airbnb.epoxy.x_2
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView

import app.torvidex.DorveNorCategoryInfo
import app.image.GlideImageLoader
import app.dorvenor.Ids
import app.dorvenor.LayoutIds

@EpoxyModelClass
abstract class CategoryCardModel : x_2<CategoryCardModel.CategoryCardHolder>() {

    /**
     * Defaults to the loading state, so a model built without data renders the shimmer
     * placeholder.
     */
    @EpoxyAttribute
    @JvmField
    var model: CategoryCardState = CategoryCardState.CategoryLoading

    @EpoxyAttribute
    var clickListener: View.OnClickListener? = null

    sealed class CategoryCardState {
        object CategoryLoading : CategoryCardState()
        /**
         * isSelected drives both the overlay and the check icon, so the two stay visible or gone
         * together.
         */
        data class Data(val category: DorveNorCategoryInfo, val isSelected: Boolean) : CategoryCardState()
    }

    override fun L0(): Int = LayoutIds.categoryCard

    override fun H0(holder: CategoryCardHolder) {
        // Captures model in a local val so the smart cast to Data holds throughout the branch.
        when (val curData = model) {
            is CategoryCardState.Data -> {
                // The loading branch turns the shimmer on, so a holder that is reused for loaded
                // data must stop and hide it here or it keeps shimmering over the content.
                holder.shimmer.stopShimmer()
                holder.shimmer.hideShimmer()
                holder.selectedIcon.visibility = when {
                    curData.isSelected -> View.VISIBLE
                    else -> View.GONE
                }
                // The click listener is attached only once data exists; the loading branch leaves
                // the holder's listener as it is.
                holder.background.setOnClickListener(clickListener)
                GlideImageLoader.loadImage(holder.imageView, curData.category.imageURL)
                holder.imageView.contentDescription = curData.category.title
                holder.title.text = curData.category.title
                holder.overlay.visibility = when {
                    curData.isSelected -> View.VISIBLE
                    else -> View.GONE
                }
            }
            // Loading shows the overlay and hides the check icon, but it leaves the image and
            // title text untouched.
            CategoryCardState.CategoryLoading -> {
                holder.overlay.visibility = View.VISIBLE
                holder.selectedIcon.visibility = View.GONE
                holder.shimmer.showShimmer(true)
            }
        }
    }

    class CategoryCardHolder : j0_2() {
        val background: MaterialCardView by c(Ids.categoryCardBackground)

        val imageView: ImageView by c(Ids.categoryCardImage)

        val title: TextView by c(Ids.categoryCardTitle)

        val overlay: View by c(Ids.categoryCardOverlay)

        val selectedIcon: ImageView by c(Ids.categoryCardSelectedIcon)

        val shimmer: ShimmerFrameLayout by c(Ids.categoryCardShimmer)
    }
}
