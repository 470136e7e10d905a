package app.format

import android.content.Context
import app.kiva.ui.R
import app.util.formatMoney
import core.StyledText
import java.math.BigDecimal

/**
 * Both amounts go through formatMoney before filling the min and max tokens of the resource
 * string.
 */
class AmountRangeErrorFormatter(private val context: Context) {

    /**
     * Formats the amount range error message with the given [min] and [max] amounts.
     */
    fun formatRangeError(min: BigDecimal, max: BigDecimal): String = StyledText
        .sentence(context.getString(R.string.input_dialog_error_message))
        .token("min", formatMoney(min)).token("max", formatMoney(max)).build()
}
