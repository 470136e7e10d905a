/*
 * Switches a detail panel between a signed-out and a signed-in look based on a single flag, and
 * sends taps on its two action rows to listeners the caller sets. bind changes only visibility and
 * colors; bindClickListeners copies the listener properties as they are at that moment, so it must
 * run after they are assigned.
 */
package app.lending.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding2.SkeletonDetailBinding

class RegistrationSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    val binding = SkeletonDetailBinding.inflate(LayoutInflater.from(context), this, true)

    var registrationClickListener: View.OnClickListener? = null
    var searchClickListener: View.OnClickListener? = null

    fun bind(model: Model) {
        with(model) {
            val highlightColor = context.getColor(R.color.highlight)

            // rowThree and rowFour always show opposite states, so exactly one action row is
            // visible for either flag value.
            binding.rowThree.visibility = if (isAuthenticated) GONE else VISIBLE
            binding.rowFour.visibility = if (isAuthenticated) VISIBLE else GONE

            binding.thirdText.visibility = if (isAuthenticated) GONE else VISIBLE
            binding.secondText.setTextColor(
                if (isAuthenticated) highlightColor else context.getColor(R.color.default_text)
            )
            // Setting null when signed out clears any tint left by an earlier authenticated bind.
            binding.rowTwo.backgroundTintList =
                if (isAuthenticated) ColorStateList.valueOf(highlightColor) else null
        }
    }

    fun bindClickListeners() {
        binding.rowThree.setOnClickListener(registrationClickListener)
        binding.rowFour.setOnClickListener(searchClickListener)
    }

    data class Model(
        val isAuthenticated: Boolean,
    )
}
