/*
 * Shows a loading image in an inflated image view. This code does not set the image at inflation;
 * it is set only when showLoading is called.
 */
package app.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.LoadingBinding
import app.image.GlideImageLoader
import app.kiva.ui.Drawables

class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding = LoadingBinding.inflate(LayoutInflater.from(context), this, true)

    fun showLoading() {
        // Each call loads the same drawable resource into the same image view again.
        GlideImageLoader.loadResource(binding.itemListLoadingImage, Drawables.loadingImage)
    }
}
