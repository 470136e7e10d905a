/*
 * Supplies the per-item offsets RecyclerView uses to space its children, with a pixel value per
 * side from the main constructor or one shared value from the secondary one.
 */
package app.ui.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(
    private val topHeight: Int = 0,
    private val bottomHeight: Int = 0,
    private val leftHeight: Int = 0,
    private val rightHeight: Int = 0,
) : RecyclerView.ItemDecoration() {

  constructor(spaceHeight: Int) : this(topHeight = spaceHeight, bottomHeight = spaceHeight, leftHeight = spaceHeight, rightHeight = spaceHeight)  // sets all the same value

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    // Only the first item gets the top spacing
    if (parent.getChildAdapterPosition(view) == 0) {
      // RecyclerView clears outRect before this call, so every other item has a top offset of 0
      // and rows are separated by bottomHeight alone.
      outRect.top = topHeight
    }
    outRect.left = leftHeight
    outRect.right = rightHeight
    outRect.bottom = bottomHeight
  }
}
