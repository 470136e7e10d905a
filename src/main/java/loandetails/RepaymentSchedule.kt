/*
 * Renders a loan's repayment schedule as a scrollable Compose column: a title row with an info
 * button that shows or hides a modal bottom sheet, then either one card per due date or a fallback
 * sentence. When the loan has expected payments, groupByDate merges entries that share a due date,
 * and RepaymentRow draws each merged entry. Otherwise calculateInstallment divides the loan amount
 * by the loan length to fill the default message. The caller owns the sheet's visibility through
 * ModalBottomSheetState. Both the info button and BasicModal's close callback change it through
 * one remembered coroutine scope, because show and hide are suspending calls.
 */
package loandetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import java.util.Locale

import app.loan.LoanDetailsFragment
import kotlinx.coroutines.launch
import modal.BasicModal
import app.basket2.LoanItem
import res.R
import app.ui.buttons.ThemeAccessor
import app.ui.buttons.Spacers
import app.util.formatCurrencyTwoDecimals
import app.util.formatLong
import app.util.formatMonthYear

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RepaymentSchedule(
    loan: LoanItem,
    sheetState: ModalBottomSheetState
) {
    // The scope is remembered across recompositions and tied to this composition, so sheet
    // animations launched from click callbacks are cancelled when the composable leaves.
    val scope = rememberCoroutineScope()
    // This is null when loanTerms is null, and a null list is handled the same way as an empty one
    // by the branch below.
    val expectedList = loan.loanTerms?.expectedPayments

    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(
                horizontal = ThemeAccessor.paddings.dSmall,
                vertical = ThemeAccessor.paddings.dSmall
            )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            val title = stringResource(id = R.string.repayment_schedule)
            val titleStyle = ThemeAccessor.typography.body.s2
            val titleColor = ThemeAccessor.colors.neutral.n800
            Text(
                text = title,
                color = titleColor,
                style = titleStyle
            )
            IconButton(
                onClick = {
                    // Toggles the bottom sheet
                    if (sheetState.isVisible) {
                        scope.launch {
                            sheetState.hide()
                        }
                    } else {
                        scope.launch {
                            sheetState.show()
                        }
                    }
                }, modifier = Modifier.size(
                    ThemeAccessor.paddings.dBig
                ), content = {
                    Icon(
                        imageVector = Icons.Default.Info,
                        contentDescription = null
                    )
                }
            )
        }

        // Any non-empty list, even one holding only null entries, takes the schedule branch rather
        // than the fallback message.
        if (!expectedList.isNullOrEmpty()) {
            Text(
                text = buildAnnotatedString {
                    // The trailing space separates the label from the bold date that follows it.
                    append(stringResource(id = R.string.repayment_funding_designated_term) + " ")
                    withStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        // This uses the first entry as received, before grouping, and leaves the
                        // bold part blank if that entry or its due date is null.
                        append(expectedList.firstOrNull()?.dueToKivaDate?.formatLong() ?: "")
                    }
                },
                style = ThemeAccessor.typography.body.s1,
                color = ThemeAccessor.colors.neutral.n800
            )
            Spacers.smallSpacer()

            // Grouping runs again on every recomposition, and rows keep the order in which each
            // due date first appears in the list.
            groupByDate(expectedList as ArrayList<LoanDetailsFragment.ExpectedPayment2?>)
                .forEach {
                    RepaymentRow(it)
                }
            Spacers.normalSpacer()
        } else {
            // The localized template gets the formatted loan amount and the per-installment
            // amount, which is an empty string when no usable loan length exists.
            Text(
                text = String.format(
                    stringResource(id = R.string.repayment_schedule_default_message),
                    loan.loanAmount.formatCurrencyTwoDecimals(),
                    calculateInstallment(loan)
                ),
                style = ThemeAccessor.typography.body.s1,
                color = ThemeAccessor.colors.neutral.n800
            )
        }
    }

    // The modal's open flag follows the sheet state, so it reflects whatever the info button last
    // requested.
    BasicModal(
        open = sheetState.isVisible,
        onClose = {
            scope.launch {
                sheetState.hide()
            }
        }
    )
}

/**
 * Draws one rounded card with a month-year header, a 2dp divider, the payment amount and the full
 * due date, followed by a small spacer.
 */
@Composable
fun RepaymentRow(
    loanExpectedPayment: LoanDetailsFragment.ExpectedPayment2?
) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(ThemeAccessor.paddings.dSmall))
            .background(color = ThemeAccessor.colors.n50)
            .padding(
                vertical = ThemeAccessor.paddings.dXSmall
            )
            .fillMaxWidth()
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Locale.ROOT keeps the uppercasing independent of the device language, and a missing
            // date gives an empty header.
            Text(
                text = loanExpectedPayment?.dueToKivaDate?.formatMonthYear()
                    ?.uppercase(Locale.ROOT) ?: "",
                modifier = Modifier.padding(
                    vertical = ThemeAccessor.paddings.dXSmall
                ),
                color = ThemeAccessor.colors.neutral.n800
            )
            Divider(
                modifier = Modifier.padding(
                    horizontal = ThemeAccessor.paddings.dXXSmall
                ),
                color = ThemeAccessor.colors.n300,
                thickness = 2.dp
            )
            // The amount is held as a string and parsed into BigDecimal before currency
            // formatting; groupByDate writes its sums with BigDecimal.toString, so they parse
            // back.
            Text(
                text = "${stringResource(id = R.string.repayment_amount)} ${loanExpectedPayment?.amount?.let { amount -> BigDecimal(amount).formatCurrencyTwoDecimals() }}",
                modifier = Modifier.padding(
                    vertical = ThemeAccessor.paddings.dXSmall
                ),
                color = ThemeAccessor.colors.neutral.n800
            )
            Text(
                text = "${stringResource(id = R.string.repayment_date)} ${loanExpectedPayment?.dueToKivaDate?.formatLong()}",
                modifier = Modifier.padding(
                    vertical = ThemeAccessor.paddings.dXSmall
                ),
                color = ThemeAccessor.colors.neutral.n800
            )
        }
    }
    Spacers.smallSpacer()
}

/**
 * The loan length goes through Long into BigDecimal so it can divide the BigDecimal loan amount.
 */
private fun calculateInstallment(loan: LoanItem): String {
    val loanLength = loan.loanTerms?.loanLength?.toLong()?.toBigDecimal()
    // A missing or zero length returns an empty string, which keeps the division below from
    // throwing on a zero divisor.
    if (loanLength == null || loanLength.signum() == 0) return ""
    // This divide overload keeps the scale of loanAmount. For example, 1000.00 over 3 gives
    // 333.33, rounded HALF_EVEN, while an amount of scale 0 would give 333.
    return loan.loanAmount.divide(
        loanLength,
        RoundingMode.HALF_EVEN
    ).formatCurrencyTwoDecimals()
}

// Merges payments that share a due date into one entry carrying the summed amount.
fun groupByDate(expectedPaymentList: ArrayList<LoanDetailsFragment.ExpectedPayment2?>): ArrayList<LoanDetailsFragment.ExpectedPayment2> {
    val groupedExpectedPaymentList =
        ArrayList<LoanDetailsFragment.ExpectedPayment2>()
    // groupBy keeps keys in first-appearance order. Null entries and entries with a null due date
    // fall together under the null key.
    expectedPaymentList.groupBy { it?.dueToKivaDate }.forEach {
        // The effective date and local amount come from the group's first entry only; they are not
        // combined across the group.
        val effectiveDate: Date? = it.value.firstOrNull()?.effectiveDate
        var amount: BigDecimal = 0.toBigDecimal()
        it.value.forEach { loanExpectedPayment ->
            val loanAmountExtA: BigDecimal =
                loanExpectedPayment?.amount?.let { it1 -> BigDecimal(it1) }
                    ?: BigDecimal(0)
            // For example, "25.50" and "10" on the same date add to 35.50, because BigDecimal
            // addition keeps the larger scale.
            amount = amount.add(loanAmountExtA)
        }
        val localAmount = it.value.firstOrNull()?.localAmount
        // Every output entry is non-null and carries the shared due date as its key, so
        // RepaymentRow gets one card per distinct date.
        groupedExpectedPaymentList.add(
            LoanDetailsFragment.ExpectedPayment2(
                effectiveDate,
                amount.toString(),
                it.key,
                localAmount
            )
        )
    }
    return groupedExpectedPaymentList
}
