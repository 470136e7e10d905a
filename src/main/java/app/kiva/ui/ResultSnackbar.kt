/*
 * Bottom bar that shows a message in one of four looks: loading with a spinner, success, error or
 * debug. create inflates the layout, stores its progress bar and text view, and sets the duration,
 * fade animation and bottom placement. setStyle then colours the background and text and picks a
 * leading icon. The two views are lateinit and are assigned only inside create, so instances come
 * from the companion factories and setStyle must follow creation. fromState maps a SnackState onto
 * these styles.
 */
package app.kiva.ui

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.databinding.ResultSnackbarBinding
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import org.lanralor.lending.common.ui.ResultSnackbarLayout
import snack.Snack.SnackState

class ResultSnackbar private constructor(
    parent: CoordinatorLayout,
    content: View,
    contentViewCallback: com.google.android.material.snackbar.ContentViewCallback
) : BaseTransientBottomBar<ResultSnackbar>(parent, content, contentViewCallback) {

    private lateinit var progressBar: ProgressBar
    private lateinit var textView: TextView

    enum class SnackbarStyle {
        LOADING,
        SUCCESS,
        ERROR,
        DEBUG;

        companion object {
            /**
             * SUCCESS_LONG shares the SUCCESS look, and any state not listed here falls back to
             * ERROR.
             */
            fun fromState(state: SnackState): SnackbarStyle = when (state) {
                SnackState.LOADING -> LOADING
                SnackState.SUCCESS, SnackState.SUCCESS_LONG -> SUCCESS
                SnackState.DEBUG -> DEBUG
                else -> ERROR
            }
        }
    }

    fun setStyle(style: SnackbarStyle) = apply {
        // The spinner is shown only for LOADING; every other style hides it with GONE, so it takes
        // no space.
        progressBar.visibility = if (style == SnackbarStyle.LOADING) View.VISIBLE else View.GONE
        when (style) {
            SnackbarStyle.LOADING -> applyLoadingStyle()
            SnackbarStyle.SUCCESS -> applySuccessStyle()
            SnackbarStyle.ERROR -> applyErrorStyle()
            SnackbarStyle.DEBUG -> applyDebugStyle()
        }
    }

    private fun applyLoadingStyle() {
        // If the view has no context, the method returns before changing the icon; otherwise any
        // icon left over from an earlier style is removed.
        view.context?.let { context: Context ->
            view.setBackgroundColor(context.getColor(R.color.bg_default))
            textView.setTextColor(context.getColor(R.color.primary))
        } ?: return
        textView.clearDrawables()
    }

    private fun applySuccessStyle() {
        view.context?.let { context ->
            view.setBackgroundColor(context.getColor(R.color.bg_default))
            textView.setTextColor(context.getColor(R.color.primary))
        } ?: return
        // The check icon is tinted with the success colour while the text stays primary.
        textView.setStartDrawable(R.drawable.check_circle, R.color.success)
    }

    private fun applyErrorStyle() {
        view.context?.let { context ->
            view.setBackgroundColor(context.getColor(R.color.bg_error))
            textView.setTextColor(context.getColor(R.color.shade_200))
        } ?: return
        textView.setStartDrawable(R.drawable.exclamation_circle, R.color.shade_200)
    }

    private fun applyDebugStyle() {
        view.context?.let { context ->
            view.setBackgroundColor(context.getColor(R.color.bg_debug))
            textView.setTextColor(context.getColor(R.color.shade_200))
        } ?: return
        textView.setStartDrawable(R.drawable.dev, R.color.shade_200)
    }

    companion object {
        fun create(parent: CoordinatorLayout, text: CharSequence, duration: Int): ResultSnackbar {
            // attachToParent is false; the bar receives the root view through its constructor
            // instead.
            val binding = ResultSnackbarBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                textView.text = text
            }
            return ResultSnackbar(
                parent,
                binding.root,
                parent.context.let { context ->
                    ResultSnackbarLayout(context)
                }
            ).apply {
                setDuration(duration)
                progressBar = binding.progressBar
                textView = binding.textView
                setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)
                // Padding is removed from the bar's outer view, and gravity is forced to the
                // bottom only when the parent supplied CoordinatorLayout params.
                view.setPadding(0, 0, 0, 0)
                view.foregroundGravity
                (view.layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
                    gravity = Gravity.BOTTOM
                }
            }
        }

        fun createWithStyle(
            parent: CoordinatorLayout,
            text: CharSequence,
            duration: Int,
            style: SnackbarStyle
        ): ResultSnackbar {
            return create(parent, text, duration).apply {
                // The style is applied after create returns, when progressBar and textView are
                // already assigned.
                setStyle(style)
            }
        }
    }
}
