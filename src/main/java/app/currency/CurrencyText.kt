/*
 * Kotlin extensions that attach decimal input filtering to text fields and currency formatting to
 * BigDecimal values.
 */
package app.currency

import android.text.InputFilter
import com.google.android.material.textfield.TextInputEditText
import java.math.BigDecimal

fun TextInputEditText.addDecimalFilter() {
    val newFilters = mutableListOf<InputFilter>()
    // Existing filters are kept and DecimalInputFilter is appended; the array is then reassigned
    // because filters can only be set as a whole array.
    newFilters.addAll(this.filters)
    newFilters.add(DecimalInputFilter())

    this.filters = newFilters.toTypedArray()
}

fun BigDecimal.formatCurrency(alwaysDisplayCents: Boolean = false): String {
    return CurrencyFormatter.format(this, alwaysDisplayCents)
}
