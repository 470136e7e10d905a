/*
 * Loads a hero image URL into an inflated image view through GlideImageLoader. With fromCache set,
 * the load reports its result to a callback, and on failure a second plain load is posted.
 * Otherwise only the plain load runs.
 */
package app.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.HeroImageBinding
import app.image.GlideImageLoader

class HeroImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding = HeroImageBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(model: HeroImageModel) {
        if (model.fromCache) {
            // A failed cached load is retried with a plain load
            GlideImageLoader.loadWithListener(binding.heroImageView, model.imageUrl) {
                // The callback's Boolean is read as success; only false starts the retry.
                if (!it) loadImageAsync(model.imageUrl)
            }
        } else {
            GlideImageLoader.loadImage(binding.heroImageView, model.imageUrl)
        }
    }

    private fun loadImageAsync(imageUrl: String) {
        // Posting defers the load to the view's message queue, so it runs after the failure
        // callback has returned rather than inside it.
        binding.heroImageView.post { loadImageNow(imageUrl) }
    }

    private fun loadImageNow(imageUrl: String) {
        GlideImageLoader.loadImage(binding.heroImageView, imageUrl)
    }

    /**
     * fromCache defaults to true, so the path with a retry is the default.
     */
    data class HeroImageModel(val imageUrl: String, val fromCache: Boolean = true)
}
