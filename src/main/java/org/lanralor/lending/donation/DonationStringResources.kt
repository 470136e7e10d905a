/*
 * Resolves donation button and success-screen strings from Android resources through the given
 * Context, filling named tokens into templates with StyledText for the receipt and the
 * personalised title.
 */
package org.lanralor.lending.donation

import android.content.Context
import app.util.formatMoney
import core.StyledText
import java.math.BigDecimal

class DonationStringResources(private val context: Context) {

    val doneButtonLabel: String
        get() = context.getString(DonationStringIds.basketDoneButton)

    val inviteButtonLabel: String
        get() = context.getString(DonationStringIds.basketInviteButton)

    val shareMessage: String
        get() = context.getString(DonationStringIds.successShareMessage)

    /**
     * The amount is formatted with formatMoney; a null email is replaced by the fallback string
     * before it is put into the template.
     */
    fun getReceiptText(amount: BigDecimal, email: String?): String {
        return StyledText.begin(context.getString(DonationStringIds.successReceiptText))
            .addToken("amount", amount.formatMoney())
            .addToken("email", email ?: context.getString(DonationStringIds.successEmailFallback))
            .buildString()
    }

    /**
     * Only null picks the plain title; any non-null name, even an empty one, goes into the
     * with-name template.
     */
    fun getSuccessTitle(name: String?): String = when (name) {
        null -> context.getString(DonationStringIds.successTitle)
        else -> {
            StyledText.begin(context.getString(DonationStringIds.successTitleWithName))
                .addToken("name", name)
                .buildString()
        }
    }
}
