/*
 * Merges two string sources behind one API: amount and credit texts come from
 * DonationBasketStrings, button and success texts from DonationStringResources, both built from
 * the same Context. Getters compute on every read and cache nothing.
 */
package org.lanralor.lending.donation

import android.content.Context
import java.math.BigDecimal

class DonationTextProvider(context: Context) {
    private val amountStrings = DonationBasketStrings(context)
    private val resources = DonationStringResources(context)

    fun formatAmount(amount: BigDecimal) = amountStrings.formatCreditLabel(amount)

    /**
     * Property names differ from the methods they call: heading uses getTitle, subtitle
     * getCreditButtonText, description getOtherButtonText, fallback getCheckoutButtonText.
     */
    val amountHeading get() = amountStrings.getTitle()
    val amountSubtitle get() = amountStrings.getCreditButtonText()
    val amountDescription get() = amountStrings.getOtherButtonText()

    val amountFallback get() = amountStrings.getCheckoutButtonText()

    val doneButtonLabel get() = resources.doneButtonLabel
    val inviteButtonLabel get() = resources.inviteButtonLabel

    fun getReceiptText(amount: BigDecimal, email: String?) =
        resources.getReceiptText(amount, email)

    val shareMessage get() = resources.shareMessage

    fun getSuccessTitle(name: String?) = resources.getSuccessTitle(name)

    /**
     * Passes applied then total, in that order, to getCreditStatusText.
     */
    fun formatKivaCreditDescription(creditApplied: BigDecimal, creditTotal: BigDecimal) =
        amountStrings.getCreditStatusText(creditApplied, creditTotal)
}
