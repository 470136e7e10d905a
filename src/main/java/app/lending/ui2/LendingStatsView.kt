/*
 * Renders a two-value lending statistics sentence into an inflated text overlay. bind fills the
 * template string's "amount" and "num_countries" tokens with the formatted amount and country
 * count, tints both tokens, and sets the result as the message text. The accent color comes from a
 * private extension property.
 */
package app.lending.ui2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.explore.ExploreColors
import binding.TextOverlayBinding
import core.StyledText
import org.lanralor.lending.R

class LendingStatsView : FrameLayout {

  data class Model(
    val dailyLoanAmount: String,
    val numCountries: Int
  )

  private val binding = TextOverlayBinding.inflate(LayoutInflater.from(context), this, true)

  constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
    context,
    attrs,
    defStyle
  )

  constructor(context: Context) : this(context, null, 0)

  fun bind(model: Model) {
    /**
     * "amount" is formatted with the daily loan amount, and "num_countries" is formatted with the
     * country count. Each token is tinted with the accent color.
     */
    val message = StyledText.begin(context.getString(R.string.portfolio_lending_stats))
      .addToken(
        "amount",
        context.getString(R.string.portfolio_lending_stats_loans).format(model.dailyLoanAmount)
      )
      .color(accentColor)
      .addToken(
        "num_countries",
        context.getString(R.string.portfolio_lending_stats_countries).format(model.numCountries)
      )
      .color(accentColor)
      .build()

    /**
     * Each call rebuilds the text and replaces it completely, so binding again leaves no old
     * styling behind.
     */
    binding.message.text = message
  }

}

/**
 * This is re-resolved through ContextCompat on every read, so bind looks it up once per token. It
 * is private, so only this file can use it.
 */
private val LendingStatsView.accentColor: Int
  get() = ContextCompat.getColor(
    context,
    ExploreColors.colorAccent
  )
