/*
 * Formats and parses money amounts with the default locale's number format, creating a fresh
 * formatter on every call.
 */
package app.currency

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.ParseException

object CurrencyFormatter {
    fun format(currency: BigDecimal, alwaysDisplayCents: Boolean): String {
        val decimalFormat = DecimalFormat.getInstance()
        decimalFormat.isGroupingUsed = false
        // With grouping off and at most two fraction digits, 1234.567 formats as 1234.57 in a
        // locale that uses a dot separator; with alwaysDisplayCents, 5 becomes 5.00.
        decimalFormat.maximumFractionDigits = 2
        if (alwaysDisplayCents) decimalFormat.minimumFractionDigits =2

        return decimalFormat.format(currency)
    }

    fun parse2(input: String?, allowNegative: Boolean = false): BigDecimal? {
        input ?: return null
        return try {
            // Parsing stops at the first character it cannot read, so trailing text is ignored,
            // and -3 returns null unless allowNegative is true.
            val parsed = DecimalFormat.getInstance().parse(input)
            val parsedBigDecimal = BigDecimal.valueOf(parsed?.toDouble() ?: Double.NaN)

            if (!allowNegative && parsedBigDecimal < BigDecimal.ZERO) {
                null
            } else parsedBigDecimal
        } catch (pe: ParseException) {
            null
        } catch (nfe: NumberFormatException) {
            null
        }
    }
}
