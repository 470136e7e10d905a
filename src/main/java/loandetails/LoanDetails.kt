/*
 * Lays out a loan's terms as label and value rows, followed by a tappable link that shows or hides
 * a bottom sheet, and logs one analytics event per loan shown. LoanDetailInfoTable reads the
 * loan's terms and passes each label and value pair to SingleRowTerm, which draws one row. The
 * helper functions below turn schedule values, dates and liability codes into display strings,
 * using a Context for the string resources. Rows whose source term is null are skipped, while the
 * date, flexible fundraising and interest rows are always drawn with a fallback value.
 */
package loandetails

import android.content.Context
import analytics.borrowerprofile.R
import analytics.borrowerprofile.logLoanDetails
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.basket2.LoanItem
import app.basket2.LoanStatus
import app.basket2.RepaymentSchedule
import app.ui.buttons.ThemeAccessor
import app.util.formatLong
import f0.Text
import f0.d1_2
import kotlinx.coroutines.launch
import org.lanralor.lending.core.analytics.EventManager
import java.util.Date
import unnamed.RatingBar

@Composable
fun LoanDetailInfoTable(
    modifier: Modifier,
    eventManager: EventManager,
    loan: LoanItem,
    sheetState: d1_2,
) {
    val coroutineScope = rememberCoroutineScope()
    val terms = loan.loanTerms
    val yesText = stringResource(id = R.string.loan_details_yes)
    val partner = stringResource(id = R.string.loan_details_partner)
    val borrower = stringResource(id = R.string.loan_details_borrower)
    val noText = stringResource(id = R.string.loan_details_no)
    val lengthFormat = stringResource(R.string.loan_details_length_unit)
    val lossLiability = lossLiabilityLabel(terms?.currencyLossLiabilityFormatted.orEmpty(), LocalContext.current)
    // Length is converted with toInt before the unit is appended, so the row shows a whole number.
    terms?.loanLength?.let { length ->
        SingleRowTerm(modifier,  stringResource(id = R.string.loan_details_length), "${length.toInt()} $lengthFormat")
    }
    terms?.repaymentInterval?.let { interval ->
        SingleRowTerm(modifier, stringResource(id = R.string.loan_details_repayment_interval), "${interval.intervalLabel(LocalContext.current)} ")
    }
    // A null disbursal date falls through to a status-based message inside expectedDateText
    // instead of hiding the row.
    SingleRowTerm(modifier, stringResource(id = R.string.loan_details_disbursal_date), expectedDateText(terms?.disbursalDate, loan, LocalContext.current))
    // Only an explicit true shows the borrower label; false or a missing term both show the
    // partner label.
    SingleRowTerm(modifier, stringResource(id = R.string.loan_details_flexible_fundraising), if (terms?.isFlexibleFundraising == true) borrower else partner)
    terms?.currencyLossLiabilityFormatted?.let {
        val sectionLabel = if (loan.fieldPartner != null) {
            stringResource(id = R.string.loan_details_loss_liability_partner)
        } else {
            stringResource(id = R.string.loan_details_loss_liability)
        }
        SingleRowTerm(modifier, sectionLabel, lossLiability)
    }
    // A null terms object or a null flag is shown as no, the same as false.
    SingleRowTerm(modifier, stringResource(id = R.string.loan_details_paying_interest), if (terms?.isPayingInterest == true) yesText else noText)
    Text(
        modifier = modifier
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = ripple(bounded = true), onClick = {
                // Toggles the bottom sheet between shown and hidden
                coroutineScope.launch {
                    if (sheetState.isVisible) sheetState.hide()
                    else sheetState.show()
                }
            })
            .padding(vertical = ThemeAccessor.paddings.medium),
        text = stringResource(id = R.string.loan_details_more_info).uppercase(),
        style = ThemeAccessor.typography.body.emphasized,
        color = ThemeAccessor.colors.link
    )
    // Runs in an effect keyed on the loan, so it fires once per loan shown, not on every recomposition.
    LaunchedEffect(loan.loanId) {
        eventManager.logLoanDetails(loan.loanId, loan.description.orEmpty())
    }
}

/**
 * Draws a row with the label at the start and the optional value and rating spread toward the end
 * by SpaceBetween.
 */
@Composable
fun SingleRowTerm(
    modifier: Modifier = Modifier,
    first: String,
    second: String? = null,
    third: Double? = null
) {
    Row(
        modifier = modifier.padding(vertical = ThemeAccessor.paddings.medium),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = first,
            style = ThemeAccessor.typography.body.regular,
            color = ThemeAccessor.colors.text.primary
        )
        // A null or empty value draws no second Text, leaving only the label and any rating.
        if (!second.isNullOrEmpty()) {
            Text(
                text = second,
                style = ThemeAccessor.typography.body.regular,
                color = ThemeAccessor.colors.text.primary
            )
        }
        third?.let {
            // toInt truncates toward zero, so a rating of 4.7 shows as 4.
            RatingBar(rating = it.toInt())
        }
    }
}

/**
 * The when has no else branch, so adding a RepaymentSchedule value stops compilation until it gets
 * a label here.
 */
internal fun RepaymentSchedule.intervalLabel(context: Context) = when (this) {
    RepaymentSchedule.MONTHLY -> context.getString(R.string.repayment_interval_monthly)
    RepaymentSchedule.AT_END -> context.getString(R.string.repayment_interval_at_end)
    RepaymentSchedule.IRREGULARLY -> context.getString(R.string.repayment_interval_irregularly)
}

/**
 * A known date is formatted with formatLong; otherwise an expired loan shows the expired text and
 * any other status shows the after fully funded text.
 */
fun expectedDateText(date: Date?, loan: LoanItem, context: Context) = if (date != null) date.formatLong()
else {
    if (loan.loanStatus == LoanStatus.EXPIRED) context.getString(R.string.loan_details_expired)
    else context.getString(R.string.loan_details_after_fully_funded)
}

private fun lossLiabilityLabel(currencyLossLiability: String, context: Context): String {
    // Maps the shared, partner and lender sources to partially, yes and no; any other result from
    // fromResource shows the not available text.
    return when (FundingSource.fromResource(currencyLossLiability)) {
        FundingSource.SHARED -> context.getString(R.string.loan_details_partially)
        FundingSource.PARTNER -> context.getString(R.string.loan_details_yes)
        FundingSource.LENDER -> context.getString(R.string.loan_details_no)
        else -> context.getString(R.string.details_na)
    }
}
