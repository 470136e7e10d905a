/*
 * Draws one square thumbnail per image URL, all centred vertically in the frame, with neighbours
 * overlapping and the middle image on top. Setting imageUrls registers a one-shot layout listener,
 * so the views are rebuilt only after the next layout, when width and height are known.
 */
package org.lanralor.lending.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.image.GlideImageLoader
import kotlin.math.absoluteValue
import kotlin.math.min

class BasketImagesGridView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    companion object

    var imageUrls: List<String> = emptyList()
        set(value) {
            field = nj.t_2.I0(value)
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself keeps the listener one-shot; each assignment adds its own.
                    view.removeOnLayoutChangeListener(this)
                    renderImages()
                }
            })
        }

    private fun renderImages() {
        removeAllViews()
        if (imageUrls.isEmpty()) {
            return
        }

        // With width 300, height 200 and three URLs, each column is 100 wide and each square is
        // min(150, 200) = 150, giving halfSizeDiff -25. The lefts are then -25, 75 and 175.
        val columnWidth = width / imageUrls.size
        val isOne = imageUrls.size == 1
        val scale = if (isOne) 2f / 3f else 0.5f
        val minSize = min(width * scale, height.toFloat())
        val imageSize = minSize.toInt()
        val halfSizeDiff = ((columnWidth - minSize) / 2).toInt()

        val midIndex = (imageUrls.size - 1) / 2f
        val top = (height - imageSize) / 2

        // Two URLs use index-based offsets instead: in a 300-wide frame the 150 squares sit at
        // lefts 0 and 150. One URL gets a square two thirds of the width wide, capped by the
        // height, centred in its single column.
        imageUrls.forEachIndexed { index, imageUrl ->
            val left = if (imageUrls.size == 2) {
                (index - 1) * imageSize + columnWidth
            } else {
                index * columnWidth + halfSizeDiff
            }
            val layoutParams = LayoutParams(imageSize, imageSize).apply {
                setMargins(left, top, 0, 0)
            }

            // Images closer to the middle are drawn on top
            val view = ImageView(context).apply {
                // For three images the middle one has distance 0 and gets Float.MAX_VALUE, and the
                // outer ones get z 1.
                val dist = (midIndex - index).absoluteValue
                z = if (dist > 0) 1f / dist else Float.MAX_VALUE
            }

            addView(view, layoutParams)
            GlideImageLoader.loadCenterCrop(view, imageUrl)
        }
    }
}
