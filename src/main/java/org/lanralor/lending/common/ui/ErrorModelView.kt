/*
 * Picks title, message and image resources from the error type, then applies them together with
 * the retry button state and the optional learn-more link. Callers bind an ErrorModel and set
 * click listeners separately. No model is stored, so each bind rewrites every child view it
 * touches.
 */
package org.lanralor.lending.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import databinding.ErrorModelViewBinding
import app.image.GlideImageLoader
import app.kiva.ui.Drawables
import app.kiva.ui.Strings

/**
 * Displays an error title, message, image and retry button based on the error type of a [Model].
 */
class ErrorModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ErrorModelViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val moreDetails: LearnMoreView get() = binding.contentLoadMoreDetails
    private val title: TextView get() = binding.contentLoadTitle
    private val message: TextView get() = binding.contentLoadMessage
    private val imageView: ImageView get() = binding.contentLoadImage
    private val retryButton: MaterialButton get() = binding.contentLoadErrorRetryButton

    fun bindModel(model: ErrorModel) {
        moreDetails.isVisible = model.learnMore
        // LearnMoreView ignores link clicks while linkData is null, so a model without linkData
        // leaves the link inert even when it is shown.
        moreDetails.linkData = model.linkData
        retryButton.isEnabled = !model.isRetrying
        val titleRes: Int
        val messageRes: Int
        val imageRes: Int

        val errorType = model.type

        // NETWORK and SERVER share the server texts and image, and NOT_FOUND takes the default
        // branch.
        when (errorType) {
            ErrorType.NETWORK,
            ErrorType.SERVER -> {
                titleRes = Strings.errorServerTitle
                messageRes = Strings.errorServerMessage
                imageRes = Drawables.serverErrorImage
            }

            else -> {
                titleRes = Strings.errorDefaultTitle
                messageRes = Strings.errorDefaultMessage
                imageRes = Drawables.defaultErrorImage
            }
        }

        // In compact layout the image is hidden and not loaded, so whatever image was loaded
        // before stays in the view, invisible.
        if (model.compactLayout) {
            imageView.isVisible = false
        } else {
            GlideImageLoader.loadResourceDirect(imageView, imageRes)
            imageView.isVisible = true
        }
        title.setText(titleRes)
        message.setText(messageRes)
        // Only NOT_FOUND hides the retry button, and the other two types keep it visible.
        retryButton.isVisible = errorType != ErrorType.NOT_FOUND
        retryButton.isEnabled = !model.isRetrying
        // While isRetrying is true the button shows the retrying label and stays disabled until a
        // model with isRetrying false is bound.
        retryButton.setText(if (model.isRetrying) Strings.retryingLabel else Strings.retryLabel)
    }

    /**
     * This sets the listener on the whole LearnMoreView, separately from the LinkClickListener
     * that its inner link text reports to.
     */
    fun setMoreDetailsListener(listener: OnClickListener?) {
        moreDetails.setOnClickListener(listener)
    }

    fun setRetryListener(listener: OnClickListener?) {
        retryButton.setOnClickListener(listener)
    }

    enum class ErrorType {
        SERVER,
        NETWORK,
        NOT_FOUND
    }

    /**
     * With all defaults, this describes a network error that is not retrying, with no learn-more
     * link and the image shown.
     */
    data class ErrorModel(
        val type: ErrorType = ErrorType.NETWORK,
        val isRetrying: Boolean = false,
        val linkData: String? = null,
        val learnMore: Boolean = false,
        val compactLayout: Boolean = false,
    )
}
