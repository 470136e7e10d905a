/*
 * Configures and starts a konfetti particle stream with a confetti drawable and four resource
 * colors. The emitter line runs from 50 pixels left of the view to 50 pixels past its width, 50
 * pixels above the top, so the width must be known; before layout the same setup is deferred to
 * the first layout change.
 */
package mirotro

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.kiva.ui.Colors
import app.kiva.ui.Drawables
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

/**
 * This class will play a confetti animation for a given konfetti view
 */
class ConfettiAnimator (
  private val context: Context
){
  /**
   * Plays a confetti animation on the given view
   *
   * @param konfettiView A KonfettiView to play the animation on
   */
  fun showConfetti (konfettiView: KonfettiView) {

    // If the drawable resource resolves to null, no confetti is shown at all.
    val drawable = ContextCompat.getDrawable(context, Drawables.confetti) ?: return

    // Before layout konfettiView.width is 0, which would shrink the emitter to the span from -50
    // to 50.
    if (ViewCompat.isLaidOut(konfettiView) && !konfettiView.isLayoutRequested) {
      // Particles leave in any direction from 0 to 359 degrees at speed 1 to 5, fade out and live
      // 2000 ms; streamFor emits 250 particles per second for 2000 ms.
      konfettiView.build()
        .addColors(
          context.getColor(Colors.confettiColor1),
          context.getColor(Colors.confettiColor2),
          context.getColor(Colors.confettiColor3),
          context.getColor(Colors.confettiColor4),
          )
        .setDirection(0.0, 359.0)
        .setSpeed(1f, 5f)
        .setFadeOutEnabled(true)
        .setTimeToLive(2000L)
        .addShapes(Shape.DrawableShape(drawable))
        .addSizes(Size(12))
        .setPosition(-50F, konfettiView.width + 50F, -50F, -50F)
        .streamFor(250, 2000L)
      } else {
      konfettiView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
        )
        {
          // Removing the listener first makes the stream start once rather than on every later
          // relayout.
          v.removeOnLayoutChangeListener(this)
          // Same parameters as the immediate branch; a change to one must be mirrored in the
          // other.
          konfettiView.build()
            .addColors(
              context.getColor(Colors.confettiColor1),
              context.getColor(Colors.confettiColor2),
              context.getColor(Colors.confettiColor3),
              context.getColor(Colors.confettiColor4),
              )
            .setDirection(0.0, 359.0)
            .setSpeed(1f, 5f)
            .setFadeOutEnabled(true)
            .setTimeToLive(2000L)
            .addShapes(Shape.DrawableShape(drawable))
            .addSizes(Size(12))
            .setPosition(-50F, konfettiView.width + 50F, -50F, -50F)
            .streamFor(250, 2000L)
          }
        })
      }
    }
  }
