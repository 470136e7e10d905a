/*
 * Shows a connection-failure block in a padded, full-width column: an image, a title and a
 * message, followed by spacing, a full-width divider and a small spacer. The primary button
 * appears only when isFirst is true, and it runs onClick. With the defaults (isFirst false and an
 * empty onClick), no button is shown.
 */
package loandetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import analytics.borrowerprofile.R
import app.ui.buttons.PrimaryButton
import app.ui.buttons.Spacers
import app.ui.buttons.ThemeAccessor

@Composable
fun ConnectionFailedView(isFirst: Boolean = false, onClick: () -> Unit = {}) {
    Column(
        modifier = Modifier.padding(ThemeAccessor.spacing.medium).fillMaxWidth(),
        horizontalAlignment = u0.a_2.a.f()
    ) {
        // The image reuses the message string as its content description, so screen readers
        // announce the same text that appears below it.
        Image(
            painter = painterResource(R.drawable.connection_failed_image),
            contentDescription = stringResource(R.string.connection_failed_message),
            contentScale = n1.f_2.a.b()
        )
        Text(
            text = stringResource(R.string.connection_failed_title),
            color = ThemeAccessor.colors.text.primary,
            fontWeight = a2.a0_2.x.a(),
            style = ThemeAccessor.typography.text.title
        )
        Text(
            text = stringResource(R.string.connection_failed_message),
            color = ThemeAccessor.colors.text.primary,
            style = ThemeAccessor.typography.text.body
        )
        Spacers.normalSpacer()
        // Without the button, the two normal spacers sit back to back before the divider.
        if (isFirst) {
            PrimaryButton(
                buttonText = stringResource(R.string.connection_failed_button),
                onClick = onClick,
                modifier = Modifier.padding(horizontal = ThemeAccessor.spacing.xl),
                enabled = true
            )
        }
        Spacers.normalSpacer()
        // The divider spans the column's width inside its medium padding.
        Divider(modifier = Modifier.fillMaxWidth(), color = ThemeAccessor.colors.divider)
        Spacers.xSmallSpacer()
    }
}
