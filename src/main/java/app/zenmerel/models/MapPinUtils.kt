package app.zenmerel.models

import android.graphics.PointF
import android.view.ViewGroup
import android.widget.ImageView
import app.lending.ui.ViewIds
import app.loan.strings.CoordinateProjector.EuclideanCoordinate

/**
 * Utility functions for converting geographic coordinates to map positions.
 */

fun EuclideanCoordinate.toMapPoint(mapWidth: Number, mapHeight: Number): PointF {
  val widthInt = mapWidth.toDouble()
  val heightInt = mapHeight.toDouble()
  // A zero height would make the aspect ratio divide by zero, so the point falls back to the
  // origin.
  return if (heightInt == 0.0) {
    PointF(0f, 0f)
  } else {
    val imageAspectRatio = widthInt / heightInt
    // Maps easting -1..1 onto 0..1; easting 0 on a 200-wide map gives x 100.
    val projectedEasting = x.plus(1).div(2)
    // Northing is negated because screen y grows downward. With width 200, height 100 and northing
    // 0.25: (-0.5 + 1) / 2 = 0.25, so y = 25.
    val projectedNorthing = y.times(-1).times(imageAspectRatio).plus(1).div(2)
    PointF(widthInt.times(projectedEasting).toFloat(), heightInt.times(projectedNorthing).toFloat())
  }
}

// Centres the pin horizontally on its point, with the pin's bottom edge on the point
private fun positionPin(view: ImageView, group: ViewGroup) {
  (view.getTag(ViewIds.pinCoordinatesTag) as? EuclideanCoordinate)?.let { coordinates ->
    val mapPoint = coordinates.toMapPoint(group.width, group.height)
    // Integer halving: a 25-pixel-wide pin shifts left by 12.
    view.x = mapPoint.x.minus(view.measuredWidth / 2)
    view.y = mapPoint.y.minus(view.measuredHeight)
  }
}

fun placePin(view: ImageView, group: ViewGroup) {
  positionPin(view, group)
}
