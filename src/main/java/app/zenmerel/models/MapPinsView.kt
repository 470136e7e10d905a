/*
 * Places pin images over a map and fades them in or out as the set of coordinates changes.
 * showPins compares the model's coordinates with the set kept in pins. Views for dropped
 * coordinates fade out and are removed when their animation ends. Each new coordinate gets an
 * inflated view tagged with it, placed by placePin and then faded in. placePin reads that tag and
 * the container's size, so placement waits for a layout pass when none has happened. clearPins
 * empties the container and the stored set at once, with no animation.
 */
package app.zenmerel.models

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.children
import app.binding2.ConstraintFrameBinding
import app.binding2.ImageBinding
import app.lending.ui.ViewIds
import app.loan.strings.CoordinateProjector.EuclideanCoordinate

/**
 * Draw geographic pins onto a map background and manage which ones are shown or not
 */

class MapPinsView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
  private val binding = ConstraintFrameBinding.inflate(LayoutInflater.from(context), this, true)
  private val animationDuration = 500L
  /**
   * Holds the coordinates shown by the last showPins call; each new model is compared with it.
   */
  private var pins = setOf<EuclideanCoordinate>()

  fun clearPins() {
    binding.containerLayout.removeAllViews()
    pins = setOf()
  }

  fun showPins(model: Model) {
    // subtract returns sets, so a repeated coordinate produces one pin: with pins {A, B} and model
    // [B, C, C], pinsToAdd is {C} and pinsToRemove is {A}.
    val pinsToAdd = model.pinCoordinates.subtract(pins)
    val pinsToRemove = pins.subtract(model.pinCoordinates)
    // Views are matched by comparing their tag with the removed coordinates using equals.
    binding.containerLayout.children.filter { pinsToRemove.contains(it.getTag(ViewIds.pinCoordinatesTag)) }
      .forEach { view ->
        view.animate().alpha(0f).setDuration(animationDuration).setListener(
          object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
              // The view stays a child until its fade ends, so the repositioning pass below still
              // moves pins that are fading out.
              binding.containerLayout.removeView(view)
            }
          }
        )
      }
    pinsToAdd.forEach { coordinates ->
      val view = ImageBinding.inflate(LayoutInflater.from(context), binding.containerLayout, true).rootView
      view.setTag(ViewIds.pinCoordinatesTag, coordinates)
      // The pin starts transparent, so it stays hidden until placePin has moved it into position.
      view.alpha = 0f
      // Pins can only be placed once the container has a size
      if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
        placePin(view, binding.containerLayout)
        view.animate().alpha(1f).setDuration(animationDuration)
      } else {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
          override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
          ) {
            // Removed on the first call, so each new pin is placed and faded in once.
            v.removeOnLayoutChangeListener(this)
            placePin(view, binding.containerLayout)
            view.animate().alpha(1f).setDuration(animationDuration)
          }
        })
      }
    }
    // Every pin ImageView is placed again, not only the new ones, because a pin's position depends
    // on the container's current size.
    if (ViewCompat.isLaidOut(binding.iconImage) && !binding.iconImage.isLayoutRequested) {
      binding.containerLayout.children.filterIsInstance<ImageView>().forEach {
        placePin(it, binding.containerLayout)
      }
    } else {
      binding.iconImage.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
          v: View,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int
        ) {
          v.removeOnLayoutChangeListener(this)
          binding.containerLayout.children.filterIsInstance<ImageView>().forEach {
            placePin(it, binding.containerLayout)
          }
        }
      })
    }
    // The set is replaced after the animations are started, so the next call compares against this
    // model.
    pins = model.pinCoordinates.toSet()
  }

  data class Model(
    val pinCoordinates: List<EuclideanCoordinate>,
  )
}
