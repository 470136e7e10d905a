/*
 * Shows story items in a three-column grid and reports unviewed counts and clicks. bind shows the
 * view and fills the adapter only when the state's view state is Content, and hides it for any
 * other view state. A null state leaves the view as it was. Clicks come back from StoryItemAdapter
 * through onItemClicked.
 */
package app.home.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import binding.RecyclerListBinding
import org.lanralor.lending.causes.update.StoryItemAdapter
import org.lanralor.lending.explore.CausesStoryRowState

class CausesStoryRowView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), StoryItemAdapter.OnStoryItemClickedListener {

  interface StoryRowListener {
    fun onEvent(action: CausesStoryRowState.Action)
  }

  data class StoryRowModel(
    val state: CausesStoryRowState?
  )

  private val adapter: StoryItemAdapter = StoryItemAdapter(this)

  private val binding = RecyclerListBinding.inflate(LayoutInflater.from(context), this, true)

  var listener: StoryRowListener? = null
  var onRowViewed: ((Int) -> Unit)? = null
  var onStoryClicked: ((String) -> Unit)? = null

  fun bind(model: StoryRowModel) {
    val view = binding.list
    view.adapter = adapter
    val plain = view.context
    val span = 3
    // A new layout manager is built on every bind, replacing the one set before.
    val index = GridLayoutManager(plain, span, GridLayoutManager.VERTICAL, false)
    view.layoutManager = index

    model.state?.let { state ->
      when (val viewState = state.viewState) {
        is CausesStoryRowState.ViewState.Content -> {
          binding.root.visibility = View.VISIBLE
          // Only the first three stories are counted. For example, viewed, not viewed, not viewed,
          // not viewed gives 2, because the fourth is beyond take(3).
          val counter = viewState.storyItems.take(3).count { it.isStoryViewed.not() }
          val storyItems = viewState.storyItems
            .map {
              StoryItemAdapter.StoryItem(it.storyKey, it.storyDescription, it.storyImageUri, it.storyPublishDuration,
                it.storyPublishZonedDateTime, it.isStoryViewed)
            }
          adapter.setItems(storyItems, span)
          // Runs on every bind with Content, after the adapter has its items.
          onRowViewed?.invoke(counter)
        }
        else -> {
          binding.root.visibility = View.GONE
        }
      }
    }
  }

  /**
   * Sends NavigateToStory first, then MarkStoryCardViewed with the clicked column, then passes the
   * key to onStoryClicked. Each step is skipped when its receiver is null.
   */
  override fun onItemClicked(storyItem: StoryItemAdapter.StoryItem, column: Int) {
    listener?.onEvent(CausesStoryRowState.Action.NavigateToStory(storyItem.storyKey))
    listener?.onEvent(CausesStoryRowState.Action.MarkStoryCardViewed(column, storyItem.storyKey))
    onStoryClicked?.invoke(storyItem.storyKey)
  }
}
