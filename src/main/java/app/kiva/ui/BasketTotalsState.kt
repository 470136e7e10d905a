/*
 * Builds basket totals for loading and error states: each function copies an existing model when
 * one is given, changing only its status fields, and otherwise starts from a model with every
 * amount at zero.
 */
package app.kiva.ui

import java.math.BigDecimal
import org.lanralor.lending.common.ui.BasketTotalsView.BasketTotalsModel

internal fun ensureTotals(existing: BasketTotalsModel?): BasketTotalsModel =
    existing?.copy(isLoading = true) ?: BasketTotalsModel(
        loans = BigDecimal.ZERO,
        donation = BigDecimal.ZERO,
        credit = BigDecimal.ZERO,
        payment = BigDecimal.ZERO,
        creditRemaining = BigDecimal.ZERO,
        isLoading = true,
        errorMessage = null
    )

/**
 * Unlike ensureTotals, the caller chooses the loading flag, and the message is stored as
 * errorMessage.
 */
internal fun loadingTotals(existing: BasketTotalsModel?, message: String, isLoading: Boolean): BasketTotalsModel =
    existing?.copy(errorMessage = message, isLoading = isLoading) ?: BasketTotalsModel(
        loans = BigDecimal.ZERO,
        donation = BigDecimal.ZERO,
        credit = BigDecimal.ZERO,
        payment = BigDecimal.ZERO,
        creditRemaining = BigDecimal.ZERO,
        isLoading = isLoading,
        errorMessage = message
    )
