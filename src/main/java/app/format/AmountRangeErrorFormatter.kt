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
        .begin(context.getString(R.string.input_dialog_error_message))
        .addToken("min", min.formatMoney()).addToken("max", max.formatMoney()).buildString()
}
