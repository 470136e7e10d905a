/*
 * Plan card that shows an image loaded through GlideImageLoader and a description inside a scroll
 * view. Its top and bottom scrim frames appear only while more content lies in that direction. The
 * constructor registers a scroll listener and also refreshes the scrims once layout is known, so
 * they are correct before the user scrolls.
 */
package app.donate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.ViewCompat

import app.binding.CardDetailBinding
import app.image.GlideImageLoader

class CustomPlanCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = CardDetailBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Every scroll change recomputes both scrims from the current position.
        binding.scrollView.setOnScrollChangeListener { v, _, _, _, _ ->
            updateScrims(v)
        }
        val view: View = binding.scrollView
        // Update the scrims right away if already laid out, otherwise after the next layout pass
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            updateScrims(view)
        } else {
            view.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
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
                        // The listener removes itself, so this refresh runs only after the first
                        // layout; later changes are handled by the scroll listener.
                        view.removeOnLayoutChangeListener(this)
                        updateScrims(view)
                    }
                }
            )
        }
    }

    private fun updateScrims(view: View) {
        // canScrollVertically(-1) is false at the top. With overflowing content at scroll position
        // 0, leftFrame is GONE and rightFrame is VISIBLE; at the bottom the reverse holds.
        binding.leftFrame.visibility = if (!view.canScrollVertically(-1)) View.GONE else View.VISIBLE
        binding.rightFrame.visibility = if (view.canScrollVertically(1)) View.VISIBLE else View.GONE
    }

    fun bind(model: CustomPlanCardModel) {
        GlideImageLoader.loadImage(binding.icon, model.imageUrl)
        binding.titleText.text = model.description
    }

    data class CustomPlanCardModel(
        val imageUrl: String,
        val description: CharSequence
    )
}
