package rows

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import app.ui.buttons.Spacers
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import imageloader.rememberBitmap
import org.lanralor.lending.R
import theme.AppTheme
import theme.settingsRowBackground

/**
 * The signed-in user at the top of the account screen: the photo at [photoUrl] (a plain circle
 * while it loads or when there is none), then [name] over [email]. Missing texts are left out.
 */
@Composable
fun AccountHeader(name: String?, email: String?, photoUrl: String?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(settingsRowBackground)
            .padding(AppTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val photo = rememberBitmap(photoUrl).value
        val photoModifier = Modifier.size(56.dp).clip(CircleShape)
        if (photo != null) {
            Image(bitmap = photo.asImageBitmap(), contentDescription = null, modifier = photoModifier)
        } else {
            Row(photoModifier.background(AppTheme.colors.chipBackground)) {}
        }
        Spacers.mediumSpacer()
        Column {
            name?.let { Text(it, style = AppTheme.typography.body.emphasized, color = AppTheme.colors.text.primary) }
            email?.let { Text(it, style = AppTheme.typography.body.small, color = AppTheme.colors.text.secondary) }
        }
    }
}

/**
 * The line under a row that follows a password reset request: sending, sent (with an "email"
 * placeholder for the address) or failed; null before any request.
 */
@StringRes
fun emailSubtitleRes(request: Async<*>): Int? = when (request) {
    is Loading -> R.string.account_password_reset_sending
    is Success -> R.string.account_password_reset_sent
    is Fail -> R.string.account_password_reset_failed
    else -> null
}

/**
 * The colour of that line: the error colour when the request failed, else the secondary text colour.
 */
fun emailTextColor(request: Async<*>): Color =
    if (request is Fail) Color(0xFFB00020) else AppTheme.colors.text.secondary
