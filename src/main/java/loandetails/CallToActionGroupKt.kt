/*
 * Renders the lend-amount picker and the main call-to-action button for one loan, and decides
 * which amounts can be picked. callToActionGroup builds four step amounts and keeps as enabled
 * those not above the loan's remaining fundraising amount. It also creates a selectedAmount state
 * that both child composables share. amountToLendSegmentedButton writes the tapped button's amount
 * into that state, and ctaButton reads it on click to log the choice and pass it to
 * lendNowClicked. In basket editing mode the picker draws nothing and the button calls
 * solbeViaItemClicked instead.
 */
package loandetails

import analytics.borrowerprofile.R
import analytics.borrowerprofile.logLoanCta
import analytics.borrowerprofile.logLoanCtaState
import app.basket2.LoanItem
import app.basket2.fundraisingAvailable
import theme.AppTheme
import app.ui.buttons.PrimaryButton
import app.ui.buttons.appTypography
import app.ui.buttons.white
import app.util.formatCurrencyUs
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.math.BigDecimal
import org.lanralor.lending.core.analytics.EventManager

/**
 * Draws one equal-width button per entry of amounts in a row, above a hint text. It keeps its own
 * highlighted position and writes the chosen amount into selectedAmount, which is owned by the
 * caller. It also reverses the caller's amounts list in place when useTen25 holds.
 */
@Composable
fun amountToLendSegmentedButton(
  modifier: Modifier,
  maxAmount: BigDecimal,
  amounts: MutableList<BigDecimal>,
  enabledAmounts: MutableList<BigDecimal>,
  isEditingBasket: Boolean,
  selectedAmount: MutableState<Int>,
) {
  val radius = 14.dp
  // This is a position in amounts, separate from the amount in selectedAmount. It starts at 0, so
  // the first button is highlighted before any tap.
  var selectedIndex by remember { mutableStateOf(0) }
  val editTextVisible = remember { mutableStateOf(false) }
  // For example, with steps 25, 50, 75, 100 and exactly 100 remaining, this is true.
  val useTen25 = maxAmount == amounts.last()
  // When no amount is within the remaining total, every button takes the unselected colours,
  // including the one at selectedIndex.
  val disableAll = enabledAmounts.isEmpty()

  // When the maximum equals the largest step, only the first button (showing the maximum) is enabled
  if (useTen25) amounts.reverse()

  // In basket editing mode this composable draws nothing.
  if (isEditingBasket.not()) {
    // The hint shows only after the button at index 3 is tapped and hides when any other button is
    // tapped.
    AnimatedVisibility(visible = editTextVisible.value,
      content = {
        Text(
          text = stringResource(id = R.string.lended_amount_must_be_50_increments),
          modifier = modifier.fillMaxWidth(),
          color = AppTheme.colors.text.onBackground,
          textAlign = TextAlign.Center,
          style = appTypography.body.small
        )
      })

    Row(modifier) {
      for (i in amounts.indices) {
        // A tap stores maxAmount when useTen25 holds, otherwise enabledAmounts at the tapped
        // index. Enabled amounts are the smallest steps in ascending order, so index i lines up
        // with button i. For example, with 60 remaining only indexes 0 and 1 are enabled.
        Button(
          modifier = Modifier.weight(1f),
          onClick = {
            selectedIndex = i
            selectedAmount.value = if (useTen25) maxAmount.toInt() else enabledAmounts[selectedIndex].toInt()
            editTextVisible.value = selectedIndex == 3
          },
          enabled = if (useTen25) i == 0 else enabledAmounts.getOrNull(i) != null,
          elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
          ),
          border = BorderStroke(0.dp, Color.Transparent),
          shape = when (i) {
            // Only indexes 0 and 3 get rounded outer corners, and every other index is square.
            0 -> RoundedCornerShape(
              topStart = radius,
              topEnd = 0.dp,
              bottomStart = radius,
              bottomEnd = 0.dp
            )

            3 -> RoundedCornerShape(
              topStart = 0.dp,
              topEnd = radius,
              bottomStart = 0.dp,
              bottomEnd = radius
            )

            else -> RoundedCornerShape(
              topStart = 0.dp,
              topEnd = 0.dp,
              bottomStart = 0.dp,
              bottomEnd = 0.dp
            )
          },
          colors = when {
            disableAll -> ButtonDefaults.buttonColors(
              backgroundColor = AppTheme.colors.primary,
              contentColor = AppTheme.colors.text.onBackground,
              disabledBackgroundColor = AppTheme.colors.primary,
              disabledContentColor = AppTheme.colors.text.onBackground.copy(alpha = 0.3f)
            )
            // The selected button inverts to an onPrimary background with white text.
            selectedIndex == i -> ButtonDefaults.buttonColors(
              backgroundColor = AppTheme.colors.onPrimary,
              contentColor = white
            )
            else -> ButtonDefaults.buttonColors(
              backgroundColor = AppTheme.colors.primary,
              contentColor = AppTheme.colors.text.onBackground,
              disabledBackgroundColor = AppTheme.colors.primary,
              disabledContentColor = AppTheme.colors.text.onBackground.copy(alpha = 0.3f)
            )
          },
          content = {
            if (useTen25) {
              // After the reversal the largest step sits at index 0, but that button prints
              // maxAmount instead, and the other steps are drawn faded.
              if (i == 0) {
                Text(maxAmount.formatCurrencyUs(), fontSize = 18.sp)
              } else {
                Text(
                  amounts[i].formatCurrencyUs(),
                  color = AppTheme.colors.text.onBackground.copy(alpha = 0.3f),
                  fontSize = 18.sp
                )
              }
            } else {
              Text(amounts[i].formatCurrencyUs(), fontSize = 18.sp)
            }
          }
        )
      }
    }
  }
}

/**
 * Shows the main action button, whose text, click handler and enabled state depend on the editing
 * mode and on whether any amount can be lent. It also logs the button's state through
 * eventManager.
 */
@Composable
fun ctaButton(
  isEditingBasket: Boolean,
  disableAll: Boolean,
  eventManager: EventManager,
  selectedAmount: MutableState<Int>,
  lendNowClicked: (BigDecimal) -> Unit,
  solbeViaItemClicked: () -> Unit,
  enabledAmounts: MutableList<BigDecimal>,
) {
  var buttonText = stringResource(id = R.string.lend_now)
  val modifier = Modifier.fillMaxWidth()
    .padding(
      top = AppTheme.spacing.medium,
      start = AppTheme.spacing.large,
      end = AppTheme.spacing.large
    )

  // Editing mode takes precedence, so its text is shown even when no amount is enabled.
  if (isEditingBasket) {
    buttonText = stringResource(id = R.string.keep_borrower_in_list)
  } else if (disableAll) {
    buttonText = stringResource(id = R.string.try_again_later)
  }

  PrimaryButton(
    buttonText = buttonText,
    onClick = when {
      isEditingBasket -> solbeViaItemClicked
      else -> {
        {
          // selectedAmount holds whole units, so both the logged value and the value passed on
          // have no fractional part.
          eventManager.logLoanCta(selectedAmount.value.toDouble())
          lendNowClicked(BigDecimal.valueOf(selectedAmount.value.toLong()))
        }
      }
    },
    modifier = modifier,
    enabled = when {
      // The button is disabled only when no amount is enabled, and this applies in editing mode
      // too.
      disableAll -> false
      else -> true
    }
  )
  // This runs when the button's text or enabled amounts change, not on every composition.
  LaunchedEffect(buttonText, enabledAmounts) {
    eventManager.logLoanCtaState(buttonText, enabledAmounts.toString(), 0)
  }
}

/**
 * Builds the amount lists and the shared selected-amount state, then composes the picker followed
 * by the action button.
 */
@Composable
fun callToActionGroup(
  modifier: Modifier,
  details: LoanItem,
  amountStep: Int,
  eventManager: EventManager,
  isEditingBasket: Boolean,
  lendNowClicked: (BigDecimal) -> Unit,
  solbeViaItemClicked: () -> Unit,
) {
  // For example, an amountStep of 25 gives 25, 50, 75 and 100.
  val amountsList = (1..4)
    .map { BigDecimal.valueOf((it * amountStep).toLong()) } as MutableList<BigDecimal>
  val fundraisingAvailable = details.fundraisingAvailable()
  // For example, with 60 remaining this keeps 25 and 50.
  val enabledAmountsList =
    amountsList.filter { it <= fundraisingAvailable } as MutableList<BigDecimal>

  // When the remaining amount is positive but below the smallest step, such as 10 with steps
  // starting at 25, it becomes the only enabled amount. It is also put in front of the steps, so
  // the picker shows five buttons with only the first enabled.
  if (fundraisingAvailable != null && enabledAmountsList.isEmpty() && fundraisingAvailable > BigDecimal.ZERO) {
    enabledAmountsList.add(fundraisingAvailable)
    amountsList.add(0, fundraisingAvailable)
  }
  val selectedAmount = remember {
    // This holds an amount, not a position. It starts at the amount of the first button, which is
    // the maximum when that equals the largest step, otherwise the smallest enabled amount.
    mutableStateOf(
      (if (fundraisingAvailable == amountsList.last()) amountsList.last()
      else enabledAmountsList.firstOrNull() ?: BigDecimal.ZERO).toInt()
    )
  }
  // A null remaining amount is passed to the picker as zero.
  amountToLendSegmentedButton(
    modifier, details.fundraisingAvailable() ?: BigDecimal(0),
    amountsList, enabledAmountsList, isEditingBasket, selectedAmount
  )
  // disableAll is true exactly when no amount ended up enabled, even after the small-remainder
  // fallback above.
  ctaButton(
    isEditingBasket, enabledAmountsList.isEmpty(), eventManager, selectedAmount,
    lendNowClicked, solbeViaItemClicked, enabledAmountsList
  )
}
