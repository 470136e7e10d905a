package app.currency

import android.text.InputFilter
import android.text.Spanned
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException

/**
 * Rejects any edit that would leave the field holding something other than digits with at most one
 * separator and two fraction digits.
 */
class DecimalInputFilter : InputFilter {

    fun isValidDecimal(replacementString: String): Boolean {
        // An empty field is valid so the user can clear it.
        if (replacementString.isEmpty()) {
            return true
        }
        // The separator comes from the default locale, so the same filter accepts '.' in some
        // locales and ',' in others.
        val decimalSeparatorSymbol = DecimalFormatSymbols.getInstance().decimalSeparator

        // A lone decimal separator is allowed
        if (replacementString == decimalSeparatorSymbol.toString()) {
            return true
        }

        // Verify that we only have 0-9 and the decimal
        val validCharacters = mutableSetOf(decimalSeparatorSymbol)
        validCharacters.addAll("0123456789".toCharArray().toSet())
        for (char in replacementString) {
            if (char !in validCharacters) {
                return false
            }
        }

        // Check that we don't have more than one decimal or more than two decimal places
        val split = replacementString.split(decimalSeparatorSymbol)
        // With '.' as the separator, "1.234" splits into ["1", "234"] and fails, while "1.23"
        // passes.
        if (split.size > 2) {
            // More than one decimal point
            return false
        } else if (split.size == 2 && split[1].length > 2) {
            // More than two decimal places
            return false
        }

        // Verify that it's actually a valid decimal
        return try {
            DecimalFormat.getInstance().parse(replacementString)
            true
        } catch (pe: ParseException) {
            false
        }
    }

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {

        if (source != null && source.toString() != null && dest != null && dest.toString() != null) {
            // The whole resulting text is validated, not just the inserted characters.
            val proposed = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString()
            // Keeping the replaced part of dest rejects the edit
            return if (isValidDecimal(proposed)) {
                null
            } else {
                dest.subSequence(dstart, dend).toString()
            }
        }

        return null
    }
}
