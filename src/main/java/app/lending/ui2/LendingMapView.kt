/*
 * Places one image bubble per item of a model in a staggered grid inside an inflated frame
 * container, and reports taps through a callback. bindModel clears the container, works out the
 * columns and the bubble size from the screen width, then creates and positions each view. Each
 * bubble view carries its Bubble in its tag. The tag is what onClick reads to find the tapped
 * item.
 */
package app.lending.ui2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.explore.ExploreDrawables
import app.explore.LayoutIds
import app.explore.ViewIds
import app.image.GlideImageLoader
import app.util.dpToPxInt
import binding.FrameContainerBinding
import kotlin.math.ceil
import kotlin.math.sqrt

class LendingMapView : FrameLayout, View.OnClickListener {

  data class Model(
    val bubbles: List<Bubble>
  )

  var model: Model? = null

  var listener: ((Bubble) -> Unit)? = null

  private val binding = FrameContainerBinding.inflate(LayoutInflater.from(context), this, true)
  private var bubbleSizePx = 70.dpToPxInt(context)
  /**
   * Lazy with NONE does no synchronization. These values are read only from view code.
   */
  private val paddingPx by lazy(LazyThreadSafetyMode.NONE) {
    context.resources.getDimensionPixelSize(ExploreDrawables.iconSearch)
  }

  private val itemPaddingPx by lazy(LazyThreadSafetyMode.NONE) {
    context.resources.getDimensionPixelSize(ExploreDrawables.iconBack)
  }

  private val verticalOffsetPx by lazy(LazyThreadSafetyMode.NONE) {
    context.resources.getDimensionPixelSize(ExploreDrawables.iconSearch)
  }

  constructor(context: Context) : this(context, null, 0)

  constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
    context,
    attrs,
    defStyle
  ) {
    setOnClickListener(this)
  }

  /**
   * Adds the view to the container while it is still invisible, so it is never shown before
   * bindModel gives it a position. The lender image loads only when secondaryImageUrl is non-null.
   */
  private fun createBubbleView(
    bubble: Bubble,
    bubbleSizePx: Int
  ): View {
    val view = View.inflate(context, LayoutIds.bubbleView, null)
    view.layoutParams = ViewGroup.LayoutParams(bubbleSizePx, bubbleSizePx)
    view.id = View.generateViewId()
    view.tag = bubble
    view.contentDescription = bubble.contentDescription
    view.setOnClickListener(
      this
    )
    view.isInvisible = true

    binding.container.addView(view)

    val imageLoader = GlideImageLoader
    val borrowerImageView: ImageView = view.findViewById(ViewIds.borrowerImageView)

    imageLoader.loadCenterCrop(borrowerImageView, bubble.primaryImageUrl)

    bubble.secondaryImageUrl?.let {
      val lenderImageView: ImageView = view.findViewById(ViewIds.lenderImageView)
      imageLoader.loadCenterCrop(lenderImageView, it)
    }

    return view
  }

  fun bindModel(model: Model) {
    // Clearing comes before the empty check, so an empty model still removes the old bubbles.
    binding.container.removeAllViews()

    if (model.bubbles.isEmpty()) return

    val bubbles = model.bubbles

    val screenWidth = context.resources.displayMetrics.widthPixels
    val halfBubbleSizePx = bubbleSizePx / 2

    val count = bubbles.size

    // Determine number of columns
    val columns = ceil(sqrt(count.toDouble())).toInt().coerceAtLeast(1)
    // Half a bubble is reserved for the odd-row offset. Example: 1080 width, paddingPx 48 and
    // bubble 210 give 1080 - (96 + 105) = 879.
    val availableWidth = screenWidth - (paddingPx * 2 + halfBubbleSizePx)
    // The bubble size only shrinks, never grows. 879 / 3 = 293 is more than 210, so the size stays
    // 210.
    val adjustedBubbleSizePx = (availableWidth / columns).takeIf { it <= bubbleSizePx }
      ?: bubbleSizePx

    val totalWidth = adjustedBubbleSizePx.toFloat() * columns

    // Center horizontally
    val startX = (screenWidth - (totalWidth + adjustedBubbleSizePx / 2)) / 2

    // Create views
    val views = bubbles.map { createBubbleView(it, adjustedBubbleSizePx) }

    views.forEachIndexed { index, view ->
      val row = index / columns
      val col = index % columns

      // Shifting odd rows by half a bubble produces the staggered pattern.
      val offsetX = if (row % 2 != 0) adjustedBubbleSizePx / 2 else 0

      view.x = startX + col * adjustedBubbleSizePx + offsetX
      // Rows step by the bubble size plus itemPaddingPx. For example, row 1 sits at 210 +
      // itemPaddingPx + verticalOffsetPx.
      view.y = (row * (adjustedBubbleSizePx + itemPaddingPx) + verticalOffsetPx).toFloat()
      view.isVisible = true
    }
  }

  override fun onClick(view: View) {
    // Any view without a Bubble tag returns early. This includes the frame itself unless something
    // has tagged it.
    val bubble = view.tag as? Bubble ?: return
    listener?.invoke(bubble)
  }

  data class Bubble(
    val id: Int,
    val primaryImageUrl: String,
    val contentDescription: String,
    val secondaryImageUrl: String? = null
  )

  companion object
}
