/*
 * Shows a floating button with up to three loan images, a count badge and a countdown that slides
 * out as the earliest loan expiry nears. Setting `loans` posts `refreshImages`, which redraws the
 * cards and restarts `scheduleTimer`. That method posts a delayed reveal. `updateTimer` then ticks
 * once a second until a hide condition starts `animateCollapse`, which may schedule the next
 * reveal. Every delayed task runs on one main-looper handler, which is cleared on refresh and on
 * detach and rescheduled on attach.
 */
package org.lanralor.lending.ui

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.animation.doOnEnd
import app.basket2.BasketItem
import databinding.FabBinding
import app.image.GlideImageLoader as ImageLoader
import app.log.Logger
import app.util.formatElapsed
import app.util.formatMinutesSeconds
import java.util.Date
import java.util.concurrent.TimeUnit

class KivaFloatingActionButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = FabBinding.inflate(LayoutInflater.from(context), this, true)
    private val badge get() = binding.kivaFabBadge
    private val cardViewOne get() = binding.kivaFabImageCardView1
    private val cardViewTwo get() = binding.kivaFabImageCardView2
    private val cardViewThree get() = binding.kivaFabImageCardView3
    private val container = binding.kivaFabContainer
    private val dummyTextView get() = binding.fabDummyTextView
    private val imageViewOne get() = binding.kivaFabImageView1
    private val imageViewTwo get() = binding.kivaFabImageView2
    private val imageViewThree get() = binding.kivaFabImageView3
    private val timer get() = binding.kivaFabTimer
    private val timerContainer get() = binding.kivaFabTimerContainer

    /**
     * It carries both the delayed reveal and the per-second ticks.
     * `removeCallbacksAndMessages(null)` drops all of them at once.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set to the container width just before the timer expands. It is the target width when
     * collapsing.
     */
    private var collapsedWidth = 0
    /**
     * Measured once at init. It is the extra width the container grows by to make room for the
     * timer.
     */
    private var dummyTextWidth = 0

    var logger: Logger? = null

    /**
     * Read only in `refreshImages`. While it is false, the third card's visibility is never
     * changed.
     */
    var thirdImageEnabled = false

    var loans: List<BasketItem.Loan> = emptyList()
        set(value) {
            field = value
            post { refreshImages() }
        }

    val isVisibleNow: Boolean
        get() = visibility == VISIBLE

    init {
        // An UNSPECIFIED measure gives the text's natural width, independent of this view's
        // layout.
        dummyTextView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        dummyTextWidth = dummyTextView.measuredWidth
    }

    fun hide() {
        visibility = GONE
    }

    fun show() {
        visibility = VISIBLE
    }

    private fun refreshImages() {
        // Cards fill from the newest loan backwards. With 3 loans, index 2 goes to card one, index
        // 1 to card two and index 0 to card three. The badge appears from two loans up and shows
        // the total count.
        loans.getOrNull(loans.size - 1)?.let {
            cardViewOne.visibility = VISIBLE
            ImageLoader.loadCenterCrop(imageViewOne, it.imageUrl)
        } ?: run {
            cardViewOne.visibility = GONE
        }
        loans.getOrNull(loans.size - 2)?.let {
            cardViewTwo.visibility = VISIBLE
            ImageLoader.loadCenterCrop(imageViewTwo, it.imageUrl)
            badge.visibility = VISIBLE
            badge.text = loans.size.toString()
        } ?: run {
            cardViewTwo.visibility = GONE
            badge.visibility = GONE
        }
        if (thirdImageEnabled) {
            loans.getOrNull(loans.size - 3)?.let {
                cardViewThree.visibility = VISIBLE
                ImageLoader.loadCenterCrop(imageViewThree, it.imageUrl)
            } ?: run {
                cardViewThree.visibility = GONE
            }
        }
        // Drops ticks or reveals that were scheduled for the old list before scheduling against
        // the new one.
        handler.removeCallbacksAndMessages(null)
        scheduleTimer()
    }

    //
    //  Timer
    //
    private fun scheduleTimer() {
        val now = System.currentTimeMillis()
        // Uses the earliest expiry. An empty list returns without scheduling anything.
        val livingLoan = loans.minByOrNull { it.expiryTime } ?: return
        val diff = livingLoan.expiryTime.time - now

        // Stays 0 when one minute or less remains, so the reveal posts immediately. For 15 minutes
        // left the delay is 5 minutes, and for 5 minutes left it is 4 minutes, so the reveal lands
        // at one minute left.
        var delay = 0L

        // Show the timer once the expiry is within ten minutes, or within one minute
        if (diff <= 0) {
            // Already expired
            container.isActivated = true
            // Nothing is posted, so the expired state stays with no countdown.
            return
        } else if (diff > TIMER_THRESHOLD_MILLIS) {
            container.isActivated = false
            delay = diff - TIMER_THRESHOLD_MILLIS
        } else if (diff > ONE_MINUTE_MILLIS) {
            container.isActivated = false
            delay = diff - ONE_MINUTE_MILLIS
        }

        logger?.debug(TAG, message = "Will show timer in ${delay.formatElapsed()}")

        handler.postDelayed({
            if (isAttachedToWindow) {
                logger?.debug(TAG, message = "Showing timer")
                // The text is set before `showTimer`. On this first call the timer is still
                // hidden, so the hide check cannot collapse it straight away.
                updateTimer(livingLoan.expiryTime)
                showTimer()
            }
        }, delay)
    }

    private fun showTimer() {
        // `collapsedWidth` is captured only when the timer is hidden, so a repeat reveal does not
        // record an already expanded width.
        if (timerContainer.visibility != VISIBLE) {
            collapsedWidth = container.width
        }
        timerContainer.visibility = VISIBLE
        timerContainer.alpha = 0F
        val endWidth = (collapsedWidth + dummyTextWidth)
        ValueAnimator.ofInt(container.width, endWidth).apply {
            duration = 700
            addUpdateListener {
                // Reassigning the layout params makes the width take effect on every animation
                // frame.
                container.layoutParams = container.layoutParams.apply {
                    width = it.animatedValue as Int
                }
                timerContainer.alpha = it.animatedFraction
            }
        }.start()
    }

    private fun animateCollapse(shouldRescheduleTimer: Boolean) {
        ValueAnimator.ofInt(container.width, collapsedWidth).apply {
            duration = 700
            addUpdateListener {
                container.layoutParams = container.layoutParams.apply {
                    width = it.animatedValue as Int
                }
                timerContainer.alpha = 1 - it.animatedFraction
            }

            // The timer is hidden only after the shrink ends. Rescheduling then measures the
            // remaining time afresh. A collapse at 9m50s left schedules the next reveal for one
            // minute left.
            doOnEnd {
                timerContainer.visibility = GONE
                if (shouldRescheduleTimer) {
                    scheduleTimer()
                }
            }
        }.start()
    }

    private fun updateTimer(expiryDate: Date) {
        val now = System.currentTimeMillis()
        val diff = expiryDate.time - now
        // True in the final minute. It decides the hide rule, the activated look and whether a
        // collapse reschedules.
        val activated = diff <= ONE_MINUTE_MILLIS
        logger?.debug(TAG, message = "Updating timer: ${diff.formatElapsed()}")
        // Before the final minute the timer hides at 9m50s left, so the ten-minute preview shows
        // for about 10 seconds. In the final minute it hides only at expiry and does not
        // reschedule.
        if (timerContainer.visibility == VISIBLE && ((activated && diff <= 0) || (!activated && diff <= HIDE_THRESHOLD_MILLIS))) {
            logger?.debug(TAG, message = "Hiding timer")
            animateCollapse(!activated)
            return
        }
        container.isActivated = activated
        timer.text = diff.formatMinutesSeconds(context)
        // Ticks stop once the view detaches or the timer is hidden.
        handler.postDelayed({
            if (isAttachedToWindow && timerContainer.visibility == VISIBLE) updateTimer(expiryDate)
        }, 1000)
    }

    /**
     * Clicks go to the inner container, not to the whole frame.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        container.setOnClickListener(l)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts scheduling because detaching cleared all pending callbacks.
        scheduleTimer()
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    companion object {
        private val TAG = KivaFloatingActionButton::class.java.simpleName
        private val TIMER_THRESHOLD_MILLIS = TimeUnit.MINUTES.toMillis(10)
        /**
         * Works out to 9 minutes 50 seconds. This is the remaining time at which the ten-minute
         * preview collapses.
         */
        private val HIDE_THRESHOLD_MILLIS = TIMER_THRESHOLD_MILLIS - TimeUnit.SECONDS.toMillis(10)
        private val ONE_MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1)
    }
}
