/*
 * Shows a trustee's statistics as labelled rows: loans endorsed, the funded total formatted as US
 * currency, defaulted loans, and the repayment rate as a percentage. After these come further
 * rows, a button, and a loan-details analytics event keyed on the loan id.
 */
package loandetails

import analytics.borrowerprofile.R
import analytics.borrowerprofile.logLoanDetails
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.basket2.LoanItem
import app.basket2.Trustee
import app.ui.buttons.TertiaryButton
import app.util.formatCurrencyUs
import app.util.formatNumber
import app.util.toPercentText
import org.lanralor.lending.core.analytics.EventManager
import unnamed.SingleInfoRowDetail
import java.math.BigDecimal

/**
 * Each row appears only when its value is non-null, and no rows appear for a null trustee. Loan
 * analytics are logged once per loan either way.
 */
@Composable
fun TrusteeInfoTable(
    modifier: Modifier,
    eventManager: EventManager,
    loan: LoanItem,
    trustee: Trustee?,
) {
    // The percent sign is read from resources and appended after the formatted repayment rate.
    val percentSign = stringResource(R.string.percent_sign)
    trustee?.let {trusteeDetail ->
        trusteeDetail.numLoansEndorsedPublic?.let { SingleInfoRowDetail(
            modifier = modifier,
            title = stringResource(R.string.total_loans_endorsed),
            subtitle = it.formatNumber()
        ) }
        trusteeDetail.totalLoans?.let { SingleInfoRowDetail(
            modifier = modifier,
            title = stringResource(R.string.funded_loans_total),
            subtitle = it.formatCurrencyUs()
        ) }
        trusteeDetail.loansDefaulted?.let {
            SingleInfoRowDetail(
                modifier = modifier,
                title = stringResource(R.string.defaulted_loans),
                subtitle = it.formatNumber()
            ) }
        // The rate is turned into a BigDecimal through its string form, so a value such as 0.1
        // keeps that exact decimal text instead of its binary expansion.
        trusteeDetail.repaymentRate?.let { SingleInfoRowDetail(
            modifier = modifier,
            title = stringResource(R.string.repayment_rate),
            subtitle = BigDecimal(it.toString()).toPercentText() + percentSign
        ) }
    }
    SingleInfoRowDetail()
    SingleInfoRowDetail()
    SingleInfoRowDetail()
    TertiaryButton(buttonText = "", onClick = {})
    // send analytics
    LaunchedEffect(loan.loanId) {
        // A null loan name is logged as an empty description.
        eventManager.logLoanDetails(
            loanId = loan.loanId,
            description = loan.name ?: ""
        )
    }
}
