package org.lanralor.lending.basket.custom

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import basketbinding.BasketTimerBinding
import basketres.R
import core.StyledText
import app.util.formatMinutesSeconds
import java.util.Date
import java.util.concurrent.TimeUnit

/** Shows the time left until [expiryTime], or a "not reserved" message once it has passed. */
class BasketTimerView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
  interface TimerClickListener {
    fun onTimerClick()
  }

  var expiryTime: Date? = null
    set(value) {
      field = value
      // Drop any pending refresh first so only one one-second loop runs; without this, each new
      // expiry would start another chain.
      handler.removeCallbacksAndMessages(null)
      updateCountdown()
    }
  var listener: TimerClickListener? = null

  private val binding =
      BasketTimerBinding.inflate(LayoutInflater.from(context), this, true).apply {
        basketTimerClickArea.setOnClickListener { listener?.onTimerClick() }
      }
  private val textView: TextView
    get() = binding.basketTimerTextView

  private val expiredView: LinearLayout
    get() = binding.basketTimerNotReservedView

  private val handler = Handler(Looper.getMainLooper())

  private fun updateCountdown() {
    if (expiryTime == null) {
      // INVISIBLE rather than GONE keeps the timer's space in the layout.
      visibility = View.INVISIBLE
      return
    }

    visibility = View.VISIBLE

    val timeLeftMs = expiryTime!!.time - System.currentTimeMillis()

    // Also true once expired, since any negative remainder is under a minute.
    textView.isActivated = timeLeftMs < ONE_MINUTE
    // No refresh is posted on this branch, so the loop stops at expiry until a new expiryTime is
    // set.
    if (timeLeftMs <= 0) {
      // hide the timer and show a "not reserved" message.
      textView.visibility = View.GONE
      expiredView.visibility = View.VISIBLE
    } else {
      // hide the "not reserved" message and show the timer instead.
      textView.visibility = View.VISIBLE
      expiredView.visibility = View.GONE

      val formattedTime = timeLeftMs.formatMinutesSeconds(context)

      textView.text =
          StyledText.begin(context.getString(R.string.basket_timer_counting))
              .addToken("timer", formattedTime)
              .build()

      // Refresh timer display after delay unless we are detached
      handler.postDelayed(
          { if (isAttachedToWindow) updateCountdown() },
          1000)
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Restart the one-second loop, which stops while we are detached.
    if (expiryTime != null) {
      handler.removeCallbacksAndMessages(null)
      updateCountdown()
    }
  }

  private companion object {
    val ONE_MINUTE = TimeUnit.MINUTES.toMillis(1)
  }
}
