/*
 * Holds a composable lambda that draws a single icon, with a description taken from string
 * resources and the primary text colour as its tint.
 */
package loandetails

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import analytics.borrowerprofile.R
import app.ui.buttons.ThemeAccessor

internal object RepaymentScheduleSingletons {

    val scheduleContent: @Composable () -> Unit = {
        Icon(
            imageVector = h0.b_2.a(g0.a_2.a),
            contentDescription = stringResource(R.string.repayment_schedule_icon_description),
            tint = ThemeAccessor.colors.text.primary
        )
    }

}
