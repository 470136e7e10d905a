/*
 * Shows a looping progress animation loaded from a URL and fills in its progress value, text
 * colours, text lines and fonts from an AnimationModel. bind must run first: it stores the
 * progress cap, registers a composition-loaded listener that sizes the overlay and installs value
 * callbacks, sets the text and font delegates, then starts the load. A load failure hides the
 * whole view. playAnimation and clearClick then attach or detach onClick on the animation view.
 * The progress callback clears animateProgress, so later binds install a fixed progress value
 * instead of a new animated one.
 */
package app.home.models

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.explore.ExploreColors
import app.util.hide
import app.util.ifAllNonNull
import app.util.orZero
import app.util.show
import app.util.toLowerUs
import binding.AnimationOverlayBinding
import k4.a_2
import k4.c0_2
import k4.u_2
import p4.e_2
import x4.b_2
import x4.c_2

class AnimationProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = AnimationOverlayBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Fraction of the animation's duration that the progress value may reach; it is set from
     * maxProgress on each bind and is 1.0 when that is absent.
     */
    private var progressScale = 1.0
    /**
     * Starts true and is cleared by the progress callback once it reports a frame, so any later
     * bind uses frameProgress instead of a new animated callback.
     */
    private var animateProgress = true
    /**
     * Read only when playAnimation runs, so a listener assigned afterwards is not attached until
     * the next call.
     */
    var onClick: OnClickListener? = null

    fun playAnimation() {
        binding.animation.setOnClickListener(onClick)
        binding.animation.playAnimation()
    }

    fun clearClick() {
        binding.animation.setOnClickListener(null)
    }

    fun bind(model: AnimationModel) {
        progressScale = model.maxProgress ?: 1.0
        binding.root.show()
        binding.animation.setFailureListener(::onLoadFailure)
        // Clearing earlier listeners keeps repeated binds from stacking callbacks on the same
        // view.
        binding.animation.removeAllLottieOnCompositionLoadedListener()
        binding.animation.addLottieOnCompositionLoadedListener { _ ->
            val width = binding.animation.composition?.bounds?.width()
            val height = binding.animation.composition?.bounds?.height()
            // Copies the composition's aspect onto the overlay so its height follows its width;
            // for example, bounds of 300x200 give "H,300:200".
            ifAllNonNull(width, height, binding.overlay.layoutParams as? ConstraintLayout.LayoutParams) { wdth, hght, prms ->
                prms.dimensionRatio = "H,${wdth}:${hght}"
            }
            // Seconds of progress at the cap: a 2000 ms animation with maxProgress 0.5 gives 2000
            // * 0.5 / 1000 = 1.0.
            val timeScale = binding.animation.duration.toFloat() * progressScale.toFloat() / 1000
            val key = e_2("**", "Progress")
            if (animateProgress) {
                binding.animation.addValueCallback(key, u_2.E, createProgressValue(timeScale))
            } else {
                binding.animation.addValueCallback(key, u_2.E) { frame: b_2<Float> ->
                    frameProgress(timeScale, frame)
                }
            }
            val accent = context.getColor(ExploreColors.colorAccent)
            binding.animation.addValueCallback(e_2("**", "Progress Text 1"), u_2.a) { frame ->
                progressTextColor1(accent, frame = frame)
            }
            binding.animation.addValueCallback(e_2("**", "Progress Text 2"), u_2.a) { frame ->
                progressTextColor2(accent, frame = frame)
            }
        }
        val delegate = c0_2(binding.animation)
        binding.animation.setTextDelegate(delegate)
        delegate.apply {
            // Each key variant, bare or padded with carriage returns, is paired with the first
            // text line, and a null line becomes an empty string.
            listOf("$", "\r$", "$\r", "\r$\r").forEach { key ->
                e(key, model.progressTextLines.first ?: "")
            }
            listOf("to goal", "\rto goal", "to goal\r", "\rto goal\r").forEach { key ->
                e(key, model.progressTextLines.second ?: "")
            }
            // Whitespace-only text layers get both lines joined
            listOf("", " ", "\r", "\r\r", " \r", " \r ").forEach { key ->
                e(key, model.progressTextLines.joinPair("\n"))
            }
        }
        binding.animation.setFontAssetDelegate(object : a_2() {
            // Families whose lower-cased name contains bold, black or heavy get the default bold
            // typeface; all others, including null, get the default one.
            override fun a(fontFamily: String?): Typeface = when {
                fontFamily != null && fontFamily.toLowerUs().let {
                    it?.contains("bold") == true || it?.contains("black") == true || it?.contains("heavy") == true
                } -> Typeface.DEFAULT_BOLD
                else -> Typeface.DEFAULT
            }
        })

        binding.animation.setCacheComposition(true)
        // The delegates and listener above are set before the load starts, and repeatCount -1
        // makes playback loop indefinitely.
        binding.animation.setAnimationFromUrl(model.animationUri.toString())
        binding.animation.repeatCount = -1
        binding.animation.enableMergePathsForKitKatAndAbove(true)
    }

    private fun onLoadFailure(error: Throwable) {
        binding.root.hide()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun progressTextColor1(color: Int, frame: b_2<*>) = color
    @Suppress("UNUSED_PARAMETER")
    private fun progressTextColor2(color: Int, frame: b_2<*>) = color
    @Suppress("UNUSED_PARAMETER")
    private fun frameProgress(timeScale: Float, frame: b_2<*>) = timeScale

    /**
     * Reports elapsed seconds as overallProgress times duration. Once progress passes
     * progressScale, or drops below the last value as it does when the loop restarts, it latches
     * reachedEnd and reports the capped time from then on. Example: with a duration of 2000 ms and
     * a scale of 0.5, progress 0.3 gives 0.6, and progress 0.6 latches the end at 1.0.
     */
    private fun createProgressValue(maxProgressSeconds: Float) = object : c_2<Float>() {
        private var reachedEnd: Boolean = false
        private var lastFrameValue = 0f
        override fun a(frameInfo: b_2<Float>?) = frameInfo?.overallProgress.orZero().let {
            when {
                reachedEnd -> maxProgressSeconds
                it > progressScale || it < lastFrameValue -> {
                    reachedEnd = true
                    progressScale.toFloat() * binding.animation.duration.toFloat() / 1000
                }
                else -> {
                    animateProgress = false
                    lastFrameValue = it
                    it * binding.animation.duration.toFloat() / 1000
                }
            }
        }
    }

    private fun Pair<String?, String?>.joinPair(separator: String) = (first ?: "") + separator + (second ?: "")

    data class AnimationModel(
        val animationUri: Uri,
        val animationDescription: String? = null,
        val maxProgress: Double? = null,
        val progressTextLines: Pair<String?, String?>
)
}
