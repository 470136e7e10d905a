/*
 * Builds the donation basket's display strings from Android resources through the given Context.
 * Most methods return a fixed resource string. The credit status chooses between two resources
 * depending on whether any credit is applied. The credit label formats the amount as money and
 * puts it into the template's "amount" token through StyledText.
 */
package org.lanralor.lending.donation

import android.content.Context
import androidx.annotation.StringRes
import core.StyledText
import java.math.BigDecimal
import app.util.formatMoney
import app.util.isZero

class DonationBasketStrings(private val context: Context) {

    fun getTitle(): String = context.getString(DonationStringIds.TITLE)

    fun getCreditButtonText(): String = context.getString(DonationStringIds.CREDIT_BUTTON)

    fun getOtherButtonText(): String = context.getString(DonationStringIds.OTHER_BUTTON)

    fun getCheckoutButtonText(): String = context.getString(DonationStringIds.CHECKOUT_BUTTON)

    fun getCreditStatusText(creditApplied: BigDecimal, creditTotal: BigDecimal): String {
        // Example: an applied credit of zero selects the no-credit text, and any other value
        // selects the credit text.
        @StringRes val resId = if (creditApplied.isZero()) {
            DonationStringIds.NO_CREDIT_STATUS
        } else {
            DonationStringIds.CREDIT_STATUS
        }
        return context.getString(resId)
    }

    fun formatCreditLabel(amount: BigDecimal): String {
        val creditAmount = amount.formatMoney()
        val text = context.getString(DonationStringIds.KIVA_CREDIT_LABEL)
        // The "amount" token name must match the placeholder in the resource text for the
        // formatted value to appear.
        return StyledText.begin(text)
            .addToken("amount", creditAmount)
            .buildString()
    }
}
