/*
 * Shows stories in a RecyclerView. setItems sorts the list by publish duration, keeps at most a
 * limit of entries and refreshes everything. Each bind styles a card as viewed or unviewed, loads
 * its image, and writes the description and a relative publish time. Taps go to the listener.
 * Because holders are reused, every bind resets the image visibility, error icon and style state
 * that an earlier bind may have changed.
 */
package org.lanralor.lending.causes.update

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import causesbinding.StoryItemBinding
import app.image.GlideImageLoader
import org.lanralor.lending.causes.CauseLayouts
import org.lanralor.lending.causes.CausesColors
import org.lanralor.lending.causes.CausesDrawables
import org.lanralor.lending.causes.CausesPlurals
import org.lanralor.lending.causes.CausesStrings
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

class StoryItemAdapter(
    private val onStoryItemClickedListener: OnStoryItemClickedListener
) :
    RecyclerView.Adapter<StoryItemAdapter.StoryViewHolder>() {
    interface OnStoryItemClickedListener {
        fun onItemClicked(
            storyItem: StoryItem,
            position: Int
        )
    }

    data class StoryItem(
        val storyKey: String,
        val storyDescription: String,
        val storyImageUri: Uri?,
        val storyPublishDuration: Duration,
        val storyPublishZonedDateTime: ZonedDateTime,
        val isStoryViewed: Boolean
    )

    /**
     * Backing list, replaced wholesale by setItems; the positions passed to the listener index
     * into it.
     */
    private val items: MutableList<StoryItem> = emptyList<StoryItem>().toMutableList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(CauseLayouts.storyItem, parent, false)
        return StoryViewHolder(view)
    }

    /**
     * Counts calendar days between the publish date in its own zone and today's date in the system
     * default zone, then picks a unit. 0 and 1 days get fixed strings, 2 to 6 days get a days
     * plural, 7 to 27 days get a weeks plural, and 28 days or more get a months plural.
     */
    private fun formatPublishTime(context: Context, publishZonedDateTime: ZonedDateTime): String {
        val days = ChronoUnit.DAYS.between(
            publishZonedDateTime.toLocalDate(),
            ZonedDateTime.now().toLocalDate()
        ).toInt()
        val weeks = days / 7
        // Integer division truncates: 27 days gives 3 weeks, while 30 days gives 4 weeks and 1
        // month, so the months branch starts at 28 days.
        val months = weeks / 4
        return when {
            days == 0 -> context.getString(CausesStrings.publishedToday)
            days == 1 -> context.getString(CausesStrings.publishedYesterday)
            weeks == 0 -> context.resources.getQuantityString(
                CausesPlurals.publishedDaysAgo,
                days,
                days
            )
            weeks in 1..3 -> context.resources.getQuantityString(
                CausesPlurals.publishedWeeksAgo,
                weeks,
                weeks
            )
            else -> context.resources.getQuantityString(
                CausesPlurals.publishedMonthsAgo,
                months,
                months
            )
        }
    }

    /**
     * Holders are recycled, so this sets the foreground, badge, icon, text colours and padding
     * that the viewed style also sets.
     */
    private fun styleUnviewed(binding: StoryItemBinding, context: Context) {
        binding.cardView.foreground = ContextCompat.getDrawable(context, CausesDrawables.unviewedStoryForeground)
        binding.badgeView.visibility = View.VISIBLE
        binding.iconView.visibility = View.INVISIBLE
        binding.descriptionView.setTextColor(
            ContextCompat.getColor(context, CausesColors.unviewedStoryText)
        )
        binding.publishTimeView.setTextColor(
            ContextCompat.getColor(context, CausesColors.unviewedStoryText)
        )
        binding.publishTimeView.setPaddingRelative(0, 0, 0, 0)
    }

    private fun styleViewed(binding: StoryItemBinding, context: Context) {
        binding.cardView.foreground = null
        binding.iconView.visibility = View.VISIBLE
        binding.badgeView.visibility = View.INVISIBLE
        binding.publishTimeView.setTextColor(
            ContextCompat.getColor(context, CausesColors.viewedStoryText)
        )
        binding.descriptionView.setTextColor(
            ContextCompat.getColor(context, CausesColors.viewedStoryText)
        )
        // Only the viewed style adds this padding; the unviewed style clears it.
        binding.publishTimeView.setPaddingRelative(4, 0, 0, 0)
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        val storyItem = items[position]
        val context = holder.views.root.context

        // Undoes a failure state left by the previous item this holder showed.
        holder.views.storyItemImage.visibility = View.VISIBLE
        holder.views.storyItemLoadingErrorIcon.visibility = View.GONE

        if (!storyItem.isStoryViewed) {
            styleUnviewed(holder.views, context)
        } else {
            styleViewed(holder.views, context)
        }

        GlideImageLoader.loadImage(holder.views.storyItemImage, storyItem.storyImageUri.toString()) { success ->
            if (success) {
                holder.views.storyItemImage.apply {
                    if (drawable != null) {
                        // Scale the loaded image so that it covers the whole view
                        val widthScale = width.toFloat() / drawable.intrinsicWidth
                        // For a 300x200 view showing a 600x100 drawable the ratios are 0.5 and
                        // 2.0, and a single value taken from them scales both axes alike.
                        val heightScale = height.toFloat() / drawable.intrinsicHeight
                        val scale = fk.j_2.c(widthScale, heightScale)
                        val matrix = imageMatrix
                        // Reset first so that a matrix left by an earlier bind of this reused view
                        // is not scaled again.
                        matrix.reset()
                        matrix.postScale(scale, scale)
                        imageMatrix = matrix
                    }
                }
            } else {
                // On failure the image is hidden but keeps its space, and the error icon shows in
                // its place.
                holder.views.storyItemImage.visibility = View.INVISIBLE
                holder.views.storyItemLoadingErrorIcon.visibility = View.VISIBLE
            }
        }

        holder.views.descriptionView.text = storyItem.storyDescription
        holder.views.publishTimeView.text = formatPublishTime(
            context,
            storyItem.storyPublishZonedDateTime
        )
        // The position is captured at bind time, so the listener gets the index this item had when
        // it was bound.
        holder.views.root.setOnClickListener {
            onItemClick(storyItem, position, it)
        }
    }

    /**
     * Sorts ascending by publish duration, shortest first, then keeps at most limit items. With
     * durations of 5, 1 and 3 days and a limit of 2, it shows the 1-day and 3-day stories. The
     * limit must not be negative, since take throws for that.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(storyItemList: List<StoryItem>, limit: Int) {
        items.clear()
        items.addAll(
            storyItemList
                .sortedWith(Comparator { o1, o2 -> compareValues(o1.storyPublishDuration, o2.storyPublishDuration) })
                .take(limit)
        )
        notifyDataSetChanged()
    }

    private fun onItemClick(storyItem: StoryItem, position: Int, view: View) {
        onStoryItemClickedListener.onItemClicked(storyItem, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Derived from the key's hash, so a story keeps the same id across setItems calls whatever its
     * position.
     */
    override fun getItemId(position: Int): Long {
        return items[position].storyKey.hashCode().toLong()
    }

    class StoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val views = StoryItemBinding.bind(view)
    }
}
