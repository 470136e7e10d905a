/*
 * Custom view that shows lending statistics as one styled paragraph plus a login button. bind
 * formats the counts and repayment rate, places them into the description template with each value
 * coloured, and shows or hides the button. setSignUpListener attaches the button's click handler.
 */
package app.kiva.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.databinding.LendingStatsBinding
import com.google.android.material.button.MaterialButton
import core.StyledText
import java.text.NumberFormat
import java.util.Locale
import app.util.formatDecimal

class LendingStatsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding: LendingStatsBinding = LendingStatsBinding.inflate(LayoutInflater.from(context), this, true)
    private val loginButton: MaterialButton
        get() = binding.kivaStatsLoginButton
    private val kivaStats: TextView
        get() = binding.kivaStatsText
    /**
     * US grouping is used whatever the device locale, so 1234567 renders as 1,234,567. The
     * formatter is created on first use, without synchronization.
     */
    private val numberFormatter by lazy(LazyThreadSafetyMode.NONE) {
        NumberFormat.getInstance(Locale.US)
    }

    fun bind(model: Model) {
        val lendersText = lendersLabel().format(numberFormatter.format(model.lenderCount))
        val borrowerText = borrowersLabel().format(numberFormatter.format(model.borrowerCount))
        // The percent sign is appended after formatDecimal, so the label's placeholder receives
        // the number and the sign together.
        val repaymentRateText = repaymentRateLabel().format("${model.repaymentRate.toBigDecimal().formatDecimal()}%")

        // Each placeholder value is highlighted in the primary colour
        kivaStats.text = StyledText.begin(descriptionLabel())
            .addToken("lenders", lendersText).color(primaryColor())
            .addToken("borrowers", borrowerText).color(primaryColor())
            .addToken("amount", model.amount).color(primaryColor())
            .addToken("repayment_rate", repaymentRateText).color(primaryColor())
            .build()
        loginButton.isVisible = !model.hideLoginButton
    }

    fun setSignUpListener(listener: View.OnClickListener?) {
        // A null listener leaves any previously set listener in place rather than clearing it.
        listener?.let { loginButton.setOnClickListener(it) }
    }

    data class Model(
        val lenderCount: Int,
        val amount: String,
        val borrowerCount: Int,
        val repaymentRate: Double,
        val hideLoginButton: Boolean
    )
}
