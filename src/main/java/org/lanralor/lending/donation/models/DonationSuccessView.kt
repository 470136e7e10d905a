/*
 * Success screen view that inflates its layout into itself and fills the title, receipt text and
 * two button labels from a DonationSuccessModel. Listeners are kept in fields and reach the
 * buttons only through applyListeners; clearListeners detaches them from the buttons but leaves
 * the fields set, so applyListeners can attach them again.
 */
package org.lanralor.lending.donation.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.DonationSuccessBinding

class DonationSuccessView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyle: Int = 0
): FrameLayout(context, attrs, defStyle) {
    /**
     * Attached to this FrameLayout at construction, so the layout is a child of the view.
     */
    private val binding = DonationSuccessBinding.inflate(LayoutInflater.from(context), this, true)

    var doneListener: OnClickListener? = null
    var shareListener: OnClickListener? = null

    /**
     * Sets text only and leaves the listeners as they are.
     */
    fun bind(model: DonationSuccessModel) {
        binding.apply {
            title.text = model.title
            receiptText.text = model.subText
            doneButton.text = model.buttonLabel
            inviteButton.text = model.inviteLabel
        }
    }

    /**
     * Reads the fields at call time, so a later change to them needs another call.
     */
    fun applyListeners() {
        binding.doneButton.setOnClickListener(doneListener)
        binding.inviteButton.setOnClickListener(shareListener)
    }

    fun clearListeners() {
        binding.doneButton.setOnClickListener(null)
        binding.inviteButton.setOnClickListener(null)
    }

    data class DonationSuccessModel(val title: String,
                     val subText: String,
                     val buttonLabel: String,
                     val inviteLabel: String)
}
