/*
 * Shows field partner statistics as a stack of SingleInfoRowDetail rows and logs a loan-details
 * analytics event. The average cost row always appears, falling back to an "unavailable" string
 * when there is no partner or no average cost. Each later row appears only when its value is
 * non-null. The header and cost variables are reused and overwritten just before each row that
 * uses them.
 */
package loandetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import analytics.borrowerprofile.R
import analytics.borrowerprofile.logLoanDetails
import app.basket2.FieldPartner
import app.basket2.LoanItem
import app.util.formatPercent
import app.util.formatTenths
import org.lanralor.lending.core.analytics.EventManager
import unnamed.SingleInfoRowDetail

@Composable
fun FieldPartnerInfoTable(
    modifier: Modifier,
    eventManager: EventManager,
    loan: LoanItem,
    fieldPartner: FieldPartner?
) {
    val costType = stringResource(R.string.avg_cost_suffix)
    var header = stringResource(R.string.avg_borrower_cost_header)
    // When avgCost is present, the text is the cost, the suffix, a space, then the partner's cost
    // type. A null fieldPartner also falls through to the unavailable text.
    var cost = fieldPartner?.avgCost?.let { "$it$costType ${fieldPartner.avgBorrowerCostType}" }
        ?: stringResource(R.string.avg_cost_unavailable)
    SingleInfoRowDetail(
        modifier = modifier,
        title = header,
        subtitle = cost
    )
    // Profitability is formatted with formatTenths, while the rate rows below use formatPercent.
    fieldPartner?.avgProfitability?.let {
        header = stringResource(R.string.avg_profitability_header)
        cost = it.formatTenths()
        SingleInfoRowDetail(
            modifier = modifier,
            title = header,
            subtitle = cost
        )
    }
    fieldPartner?.delinquencyRate?.let {
        header = stringResource(R.string.delinquency_rate_header)
        cost = it.formatPercent()
        SingleInfoRowDetail(
            modifier = modifier,
            title = header,
            subtitle = cost
        )
    }
    fieldPartner?.loansAtRisk?.let {
        header = stringResource(R.string.loans_at_risk_header)
        cost = it.formatPercent()
        SingleInfoRowDetail(
            modifier = modifier,
            title = header,
            subtitle = cost
        )
    }
    fieldPartner?.defaultRate?.let {
        header = stringResource(R.string.default_rate_header)
        cost = it.formatPercent()
        SingleInfoRowDetail(
            modifier = modifier,
            title = header,
            subtitle = cost
        )
    }
    fieldPartner?.currencyExchangeLossRate?.let {
        header = stringResource(R.string.currency_exchange_loss_header)
        cost = it.formatPercent()
        SingleInfoRowDetail(
            modifier = modifier,
            title = header,
            subtitle = cost
        )
    }
    // Risk rating goes to the rating parameter instead of subtitle, so cost is not updated here.
    fieldPartner?.riskRating?.let {
        header = stringResource(R.string.risk_rating_header)
        SingleInfoRowDetail(
            modifier = modifier,
            title = header,
            rating = it
        )
    }
    // A null description is logged as an empty string. This runs once per loan shown.
    LaunchedEffect(loan.loanId) {
        // Keying on loanId means recomposition does not log again. A new loanId cancels this
        // effect and launches a fresh one.
        eventManager.logLoanDetails(loan.loanId, loan.description ?: "")
    }
}
