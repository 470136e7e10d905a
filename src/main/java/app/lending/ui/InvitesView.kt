/*
 * Shows how many people a user invited and the loans those invitees made, with a button that asks
 * a listener to share more invites. bind picks a summary template from the counts, fills its
 * tokens with plural and currency text in the highlight color, and sets the result on the layout's
 * label view, while the value view acts as the button.
 */
package app.lending.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.R
import app.databinding.TextPairBinding
import app.util.formatCurrencyNoDecimals
import core.StyledText
import java.lang.ref.WeakReference
import java.math.BigDecimal

class InvitesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = TextPairBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Held weakly, so once the listener is garbage-collected, clicks do nothing; callers must keep
     * their own reference.
     */
    private var inviteShareListener: WeakReference<OnInviteShareListener>? = null

    init {
        // The listener is looked up at click time, so one set after init still takes effect.
        inviteMoreButton.setOnClickListener { inviteShareListener?.get()?.onInviteShare() }
    }

    fun bind(model: Model?) {
        // A null model leaves the previously shown text in place.
        if (model == null) {
            return
        }

        val summaryTextColor = if (model.invites == 0) R.color.highlight else R.color.neutral
        summaryText.setTextColor(ContextCompat.getColor(context, summaryTextColor))

        // Fetched without format arguments and used only by the long template.
        val inviteCountText = context.resources.getQuantityString(R.plurals.inviteCount, model.invites)
        // Zero invites gives the default text, invites without loans give the short text, and both
        // nonzero give the long text; for example, 3 invites and 0 loans gives the short text.
        val text: CharSequence = if (model.invites == 0) {
            summaryDefault
        } else if (model.loanCount == 0) {
            summaryShort
        } else {
            StyledText.begin(summaryLong)
                .addToken("portfolio_impact_invited_loans", inviteCountText)
                .build()
        }
        val inviteCountBorrowers = context.resources.getQuantityString(R.plurals.personCount, model.invites, model.invites)
        val loansCountText = context.resources.getQuantityString(R.plurals.loanCount, model.loanCount, model.loanCount)

        // All three tokens are highlighted, and borrower_count receives the loan-count plural
        // rather than a person count.
        val builder = StyledText.begin(text)
            .addToken("person_count", inviteCountBorrowers).color(highlightColor)
            .addToken("loan_amount", model.amount.formatCurrencyNoDecimals()).color(highlightColor)
            .addToken("borrower_count", loansCountText).color(highlightColor)

        summaryText.text = builder.build()
    }

    data class Model(
        val invites: Int,
        val loanCount: Int,
        val amount: BigDecimal
    )

    interface OnInviteShareListener {
        fun onInviteShare()
    }

    private val inviteMoreButton: TextView
        get() = binding.valueView
    private val summaryText: TextView
        get() = binding.labelView

    fun setOnInviteShareListener(listener: OnInviteShareListener?) {
        inviteShareListener = if (listener == null) null else WeakReference(listener)
    }
}
