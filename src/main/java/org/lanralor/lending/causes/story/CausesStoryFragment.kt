/*
 * Shows a story as a sequence of slides that advance on a timer, driven entirely by the view
 * model's state. When the view is created it sends Retry, routes the close button and back press
 * to Close, and logs a story view. invalidate() then renders the current state. Preloading binds
 * slide 0 out of view and sends Play once its image loads. Content builds one progress bar per
 * slide, binds the current slide and its neighbours into three rotating containers, and starts a
 * timer that sends Load when the bar fills. lastSlideIndex, paused and slideTimerJob carry state
 * between invalidate() calls and the timer coroutine.
 */
package org.lanralor.lending.causes.story

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import app.analytics2.PageSection
import app.image.GlideImageLoader
import app.ui.binding2.CausesStoryBinding
import app.util.argumentByKey
import app.util.dpToPx
import app.util.optionalArgumentByKey
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.progressindicator.LinearProgressIndicator
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.lanralor.lending.causes.CauseIds
import org.lanralor.lending.causes.CauseLayouts
import org.lanralor.lending.causes.CausesResourceIdsTwo
import org.lanralor.lending.causes.CausesStrings
import org.lanralor.lending.causes.trackStoryViewed
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.causes.story.CausesStoryViewState.State
import org.lanralor.lending.causes.story.CausesStoryViewState.State.Content

class CausesStoryFragment : CausesStoryFragmentBase() {

    @Inject
    lateinit var viewModelFactory: CausesStoryViewModel.AssistedFactory

    /**
     * Used only in onViewCreated to record the story view.
     */
    @Inject lateinit var eventManager: EventManager
    private val viewModel: CausesStoryViewModel by fragmentViewModel()

    /**
     * Assigned in onCreateView, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var views: CausesStoryBinding
    /**
     * Stays null until the first Content render, so that render always binds. After that it holds
     * the slide index last bound and stops repeated renders of the same slide from rebinding it.
     */
    private var lastSlideIndex: Int? = null

    val storyKey: String by argumentByKey("causes_story_key")

    /**
     * When this argument is absent, analytics uses PageSection.CAUSES.value instead.
     */
    val optionalAnalyticsCategory: String? by optionalArgumentByKey("story_analytics_category")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        views = CausesStoryBinding.inflate(inflater, container, false)
        return views.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry is sent on every view creation, including when the view is recreated.
        viewModel.accept(CausesStoryViewState.Event.Retry)
        views.closeButton.setOnClickListener { viewModel.accept(CausesStoryViewState.Event.Close) }
        // The callback is enabled and tied to viewLifecycleOwner, so back presses go to Close only
        // while the view exists. The Dismiss state then finishes the activity.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback( true ) { override fun handleOnBackPressed() { viewModel.accept(CausesStoryViewState.Event.Close) } })
        eventManager.trackStoryViewed(storyKey, optionalAnalyticsCategory ?: PageSection.CAUSES.value)
    }

    /**
     * Holds the running slide timer. It is cancelled and replaced on every slide change, so only
     * one timer drives the progress bars.
     */
    private var slideTimerJob: Job? = null
    /**
     * Set by a long press, and cleared on the finger release that follows it and on each slide
     * change. The timer loop reads it on every tick.
     */
    private var paused = false

    // Slides rotate through three reusable containers; only the current one is shown.
    private fun updateSlideVisibility(slideIndex: Int) {
        // Uses the same index-to-container mapping as bindSlide. For example, slide 4 gives 4 % 3
        // = 1, so the second container is shown, which is where bindSlide put slide 4.
        val index = slideIndex % 3
        val (previousSlideLayout, currentSlideLayout, nextSlideLayout) = when (index) {
            0 -> Triple(
                views.storySlideContainerSecond,
                views.storySlideContainerFirst,
                views.storySlideContainerThird
            )
            1 -> Triple(
                views.storySlideContainerThird,
                views.storySlideContainerSecond,
                views.storySlideContainerFirst
            )
            else -> Triple(
                views.storySlideContainerFirst,
                views.storySlideContainerThird,
                views.storySlideContainerSecond
            )
        }

        previousSlideLayout.root.visibility = View.GONE
        currentSlideLayout.root.visibility = View.VISIBLE
        nextSlideLayout.root.visibility = View.GONE
    }

    /**
     * Appends w and h query parameters, set to the window size divided by scaleFactor, to the
     * given URI. When asJpeg is set it also appends fm=jpg and q. For example, a 1080x2400 window
     * with scaleFactor 4 gives w=270 and h=600.
     */
    private fun contentfulMediaUri(uri: Uri, scaleFactor: Float, asJpeg: Boolean, jpegQuality: Int) : Uri {
        val display = with (requireActivity()) {
            // From API R the size comes from the current window bounds; older versions read the
            // default display's metrics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                windowManager.currentWindowMetrics.bounds.let { DisplayHeightAndWidth(height = it.height(), width = it.width()) }
            } else {
                DisplayMetrics().also { metrics ->
                    windowManager.defaultDisplay.getMetrics(metrics)
                }.let { DisplayHeightAndWidth(height = it.heightPixels, width = it.widthPixels) }
            }
        }

        return uri.buildUpon().also { builder ->

            builder.appendQueryParameter(
                "w",
                display.width(scaleFactor).toString()
            )
            builder.appendQueryParameter(
                "h",
                display.height(scaleFactor).toString()
            )

            if (asJpeg) {
                builder.appendQueryParameter("fm", "jpg")
                builder.appendQueryParameter("q", jpegQuality.toString())
            }

        }.build()
    }

    private data class DisplayHeightAndWidth(private val height: Int, private val width: Int) {
        /**
         * roundToInt rounds to the nearest integer. For example, a height of 2337 with factor 4
         * gives 584.25, which becomes 584.
         */
        fun height(scaleFactor: Float) = (height.toFloat() / scaleFactor).roundToInt()
        fun width(scaleFactor: Float) = (width.toFloat() / scaleFactor).roundToInt()
    }

    /**
     * Cloning the root's existing constraints first keeps them; applyTo on a fresh set would drop
     * every constraint not set here. The margin of 12 is in pixels.
     */
    private fun applyConstraints() {
        ConstraintSet().also { constraints ->
            with(views.causesStoryLayoutRoot) {
                constraints.clone(this)

                constraints.connect(CauseIds.constrainedView, ConstraintSet.START, CauseIds.anchorView, ConstraintSet.START, 12)
                constraints.connect(CauseIds.constrainedView, ConstraintSet.TOP, CauseIds.anchorView, ConstraintSet.TOP, 12)

                constraints.applyTo(this)
            }
        }
    }

    /**
     * Writes one slide into the container chosen by index % 3. When the slide has a media URL, the
     * full image loads with a quarter-size thumbnail shown first. onMediaLoaded runs only after
     * the full image succeeds; a failure of either image sends ErrorLoadingSlide.
     */
    private fun bindSlide(index: Int, slideState: Content.Slide, onMediaLoaded: (() -> Unit)? = null) {
        // Indices three apart share a container, so binding index - 1 and index + 1 never
        // overwrites the current slide. For example, slide 5 goes to the third container, slide 4
        // to the second and slide 6 to the first.
        val slideIndex = index % 3

        val slideLayout = when(slideIndex) {
            0 -> views.storySlideContainerFirst
            1 -> views.storySlideContainerSecond
            else -> views.storySlideContainerThird
        }

        slideLayout.root.setBackgroundColor(slideState.backgroundColor)

        slideLayout.storySlideMedia.scaleType = ImageView.ScaleType.FIT_CENTER
        val mediaUri = slideState.mediaUrl
        if (mediaUri != null) {
            // Full image: full display size, JPEG quality 100. Thumbnail: a quarter of that
            // (display size divided by 4), quality 50.
            val thumbnailMediaUri = contentfulMediaUri(mediaUri, 4f, true, 50).toString()
            val fullMediaUri = contentfulMediaUri(mediaUri, 1f, true, 100)

            val slideBackground = RectShape()
            // This transparent drawable draws nothing; it only gives the background view the
            // media's intrinsic width and height.
            val slideBackgroundDrawable = ShapeDrawable(slideBackground).also {
                it.intrinsicWidth = slideState.mediaWidthPx
                it.intrinsicHeight = slideState.mediaHeightPx
                it.paint.color = Color.TRANSPARENT
            }
            slideLayout.storySlideBackground.setImageDrawable(slideBackgroundDrawable)
            GlideImageLoader.loadWithThumbnail(
                slideLayout.storySlideMedia,
                fullMediaUri.toString(),
                thumbnailMediaUri,
                listOf(RoundedCorners(resources.getDimension(CausesResourceIdsTwo.secondResourceId).roundToInt())),
                onComplete = { loaded ->
                    if (loaded) {
                        onMediaLoaded?.invoke()
                    } else {
                        // Reports the story position index, not the container number.
                        viewModel.accept(CausesStoryViewState.Event.ErrorLoadingSlide(index))
                    }
                },
                onThumbComplete = { loaded ->
                    if (!loaded)
                        viewModel.accept(CausesStoryViewState.Event.ErrorLoadingSlide(index))

                }
            )
        } else {
            // A container reused from an earlier slide would otherwise keep showing that slide's
            // image.
            GlideImageLoader.clear(slideLayout.storySlideMedia)
        }

        slideLayout.storyTopScrim.visibility = if (slideState.isTopScrimVisible) View.VISIBLE else View.GONE
    }

    /**
     * launchWhenStarted suspends the loop while the view lifecycle is below STARTED. The coroutine
     * belongs to viewLifecycleOwner, so it ends when the view is destroyed. slideIndex must be
     * below the progress container's child count, or currentProgressIndicator is never assigned.
     */
    private fun timedAdvanceToNextSlide(slideIndex: Int, delayMilliseconds: Long): Job = viewLifecycleOwner.lifecycleScope.launchWhenStarted {

        lateinit var currentProgressIndicator: LinearProgressIndicator

        for (index in 0 until views.progressContainer.childCount) {
            val indicator = views.progressContainer.getChildAt(index) as LinearProgressIndicator
            if (index < slideIndex)
                indicator.progress = 100
            else if (index > slideIndex)
                indicator.progress = 0
            else
                currentProgressIndicator = indicator
        }

        // The slide is split into 100 ticks; for example, a 5000 ms delay gives 50 ms ticks.
        val tickMs = delayMilliseconds / 100

        val startTime = System.currentTimeMillis()
        var pauseTime = 0L
        var progress = 0

        // Time spent paused is excluded from the slide's progress.
        while (isActive && progress < 100) {

            delay(tickMs)

            if (!paused) {
                // Progress is wall-clock time since start minus time spent paused. For example,
                // 2600 ms elapsed with 600 ms paused over a 5000 ms delay gives 2000 / 5000 * 100
                // = 40. Paused time is counted in whole ticks.
                progress = ((System.currentTimeMillis() - startTime - pauseTime).toFloat() / delayMilliseconds.toFloat() * 100.0f).roundToInt()
                currentProgressIndicator.progress = progress
            } else {
                pauseTime += tickMs
            }
        }

        // A timer cancelled during delay throws CancellationException, so a replaced timer never
        // sends Load.
        viewModel.accept(CausesStoryViewState.Event.Load)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun invalidate() {
        withState(viewModel) { state ->
            state.state.also { current ->
                when (current) {
                    State.Initial -> {
                        views.progressIndicator.visibility = View.VISIBLE
                        views.closeButtonSlideLayout.visibility = View.GONE
                    }
                    is State.FetchingStory -> {
                        views.progressIndicator.visibility = View.VISIBLE
                        views.closeButtonSlideLayout.visibility = View.GONE
                    }
                    is State.Preloading -> {
                        views.progressIndicator.visibility = View.VISIBLE
                        views.closeButtonSlideLayout.visibility = View.GONE

                        // All containers stay hidden while slide 0 loads. Play is sent only after
                        // its full image succeeds, so a first slide without media never triggers
                        // it. slides.first() throws on an empty list.
                        views.storySlideContainerFirst.root.visibility = View.GONE
                        views.storySlideContainerSecond.root.visibility = View.GONE
                        views.storySlideContainerThird.root.visibility = View.GONE
                        bindSlide(
                            index = 0,
                            slideState = current.slides.first(),
                            onMediaLoaded = {
                                viewModel.accept(CausesStoryViewState.Event.Play)
                            }
                        )
                    }
                    is Content -> {
                        views.progressIndicator.visibility = View.GONE
                        views.closeButtonSlideLayout.visibility = View.VISIBLE

                        // Items are inflated straight into the container, and the timer casts each
                        // child to LinearProgressIndicator. The count check stops repeated renders
                        // from rebuilding the bars.
                        if (views.progressContainer.childCount != current.slideCount) {
                            views.progressContainer.removeAllViews()
                            val inflater = LayoutInflater.from(requireContext())
                            repeat(current.slideCount) {
                                inflater.inflate(CauseLayouts.progressIndicatorItem, views.progressContainer)
                            }
                        }

                        views.previousTapArea.setOnClickListener { viewModel.accept(CausesStoryViewState.Event.Previous) }
                        views.nextTapArea.setOnClickListener { viewModel.accept(CausesStoryViewState.Event.Next) }

                        // Returning true consumes the long press, so no Previous or Next click
                        // follows it.
                        views.previousTapArea.setOnLongClickListener { paused = true; true }
                        views.nextTapArea.setOnLongClickListener { paused = true; true }

                        // Consumes only the ACTION_UP that ends a pause, which keeps that release
                        // from also counting as a tap. Every other event returns false so click
                        // and long-click detection still run.
                        fun onTouch(event: MotionEvent) = if (paused && event.actionMasked == MotionEvent.ACTION_UP) { paused = false; true } else false

                        views.previousTapArea.setOnTouchListener { _, event -> onTouch(event) }
                        views.nextTapArea.setOnTouchListener { _, event -> onTouch(event) }

                        if ((lastSlideIndex == null) || (current.currentSlideIndex != lastSlideIndex)) {
                            bindSlide(index = current.currentSlideIndex, slideState = current.currentSlide)
                            updateSlideVisibility(current.currentSlideIndex)

                            // On first show or at slide 0, the next slide is preloaded when one
                            // exists. After a forward move it is preloaded only when one exists.
                            if (lastSlideIndex == null || current.currentSlideIndex == 0) {
                                if (current.currentSlideIndex < current.slideCount - 1) {
                                    bindSlide(index = current.currentSlideIndex + 1, slideState = current.slides[current.currentSlideIndex + 1])
                                }
                            } else if (current.currentSlideIndex > lastSlideIndex!! && current.currentSlideIndex < current.slideCount - 1) {
                                bindSlide(index = current.currentSlideIndex + 1, slideState = current.slides[current.currentSlideIndex + 1])
                            }

                            // Binding the previous slide lets going back show it at once, since it
                            // sits in its own container.
                            if (current.currentSlideIndex > 0) {
                                bindSlide(index = current.currentSlideIndex - 1, slideState = current.slides[current.currentSlideIndex - 1])
                            }

                            // The old timer is cancelled and the pause cleared before the new
                            // timer starts, so a pause never carries over to the next slide.
                            slideTimerJob?.cancel()
                            paused = false
                            slideTimerJob = timedAdvanceToNextSlide(current.currentSlideIndex, current.slideDelayMilliseconds)
                            lastSlideIndex = current.currentSlideIndex
                        }

                    }
                    is State.Error -> {
                        // Repositions the constrained view against the anchor before the error
                        // label is shown.
                        applyConstraints()

                        views.progressIndicator.visibility = View.GONE
                        views.errorLabel.visibility = View.VISIBLE
                        views.errorLabel.text = getString(CausesStrings.errorMessage)
                    }
                    State.Dismiss -> {
                        // Dismiss ends the whole host activity.
                        requireActivity().finish()
                    }
                }
            }
        }
    }

    companion object {
        private val TAG = CausesStoryFragment::class.java.simpleName

        /**
         * Returns a fragment with no arguments attached.
         */
        fun newInstance() = CausesStoryFragment()
    }

}
