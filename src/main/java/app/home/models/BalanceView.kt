/*
 * Fills a balance header from a BalanceModel and hides the whole view when the model is null. A
 * model that passes isValid gets a greeting based on the name and a description template chosen by
 * which of the loan, credit and promo amounts are zero. Other models show either first-use text or
 * a default portfolio text built from loanNoteSize. The promo button's visibility and click
 * listener, and the debug launcher on the toolbar, are set independently of that text.
 */
package app.home.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.b0_2
import app.explore.ViewIds
import app.util.formatMoney
import app.util.orZero
import binding.LoanListItemBinding
import com.google.android.material.appbar.MaterialToolbar
import core.StyledText
import java.math.BigDecimal
import rm.k_2

class BalanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = LoanListItemBinding.inflate(LayoutInflater.from(context), this, true)
    private val greetingText: TextView get() = binding.title
    private val descriptionText: TextView get() = binding.subtitle
    private val promoButton: LinearLayout get() = binding.content

    fun bind(model: BalanceModel?) {
        setVisibility(if (model != null) VISIBLE else GONE)
        if (model == null) return
        // Promo button visibility depends only on hasPromoCredits and is set before the validity
        // check, so it applies in both branches.
        promoButton.setVisibility(if (model.hasPromoCredits) VISIBLE else GONE)
        if (model.isValid()) {
            val greeting = model.name?.let { balanceDescription(it) } ?: descriptionNoName()
            // Eight templates cover every zero or non-zero mix of loanAmount, kivaCreditAmount and
            // promoCreditAmount; for example, a loanAmount of 0, a kivaCreditAmount of 25 and a
            // promoCreditAmount of 0 pick kivaCreditOnlyTemplate.
            val descriptionTemplate =
                if (model.loanAmount.isZero()) {
                    if (model.kivaCreditAmount.isZero() && model.promoCreditAmount.isZero()) {
                        noLoansTemplate()
                    } else if (model.kivaCreditAmount.isZero()) {
                        promoOnlyTemplate()
                    } else if (model.promoCreditAmount.isZero()) {
                        kivaCreditOnlyTemplate()
                    } else {
                        kivaCreditAndPromoTemplate()
                    }
                } else {
                    if (model.kivaCreditAmount.isZero() && model.promoCreditAmount.isZero()) {
                        outstandingOnlyTemplate()
                    } else if (model.kivaCreditAmount.isZero()) {
                        promoAndOutstandingTemplate()
                    } else if (model.promoCreditAmount.isZero()) {
                        kivaCreditAndOutstandingTemplate()
                    } else {
                        kivaCreditPromoAndOutstandingTemplate()
                    }
                }
            // All four tokens are added whichever template was chosen, and null amounts are
            // formatted through orZero; loanNoteSize is non-null, so it needs no fallback.
            val description =
                StyledText.begin(descriptionTemplate)
                    .addToken("kivaCredit", model.kivaCreditAmount.orZero().formatMoney())
                    .addToken("promo", model.promoCreditAmount.orZero().formatMoney())
                    .addToken("outstanding", model.loanAmount.orZero().formatMoney())
                    .addToken("amount", model.loanNoteSize.formatMoney())
                    .build()
            greetingText.setText(greeting)
            descriptionText.setText(description)
        } else {
            // firstUseEnabled is consulted only when the model fails isValid.
            if (model.firstUseEnabled) {
                greetingText.setText(firstUseTitle())
                descriptionText.setText(firstUseSubtitle())
            } else {
                val amountText = model.loanNoteSize.formatMoney()
                val description =
                    StyledText.begin(portfolioDescriptionDefault())
                        .addToken("amount", amountText)
                        .build()
                greetingText.setText(portfolioGreetingDefault())
                descriptionText.setText(description)
            }
        }
    }

    fun setDebugMenuLauncher(launcher: OnClickListener) {
        // Each step of the chain can yield null, in which case no listener is attached and nothing
        // else happens.
        findViewById<MaterialToolbar>(ViewIds.toolbar)?.let { b0_2.b(it) }?.let { k_2.t(it) as View? }?.let {
            it.setOnClickListener(launcher)
        }
    }

    fun clearPromoSearchListener() {
        promoButton.setOnClickListener(null)
    }

    fun setPromoSearchListener(searchListener: OnClickListener) {
        promoButton.setOnClickListener(searchListener)
    }

    /**
     * loanNoteSize is the only amount without a default, since both the valid description and the
     * default description read it.
     */
    data class BalanceModel(
        val name: String? = null,
        val loanAmount: BigDecimal? = null,
        val loanNoteSize: BigDecimal,
        val kivaCreditAmount: BigDecimal? = null,
        val promoCreditAmount: BigDecimal? = null,
        val hasPromoCredits: Boolean = false,
        val firstUseEnabled: Boolean = false
    )
}
