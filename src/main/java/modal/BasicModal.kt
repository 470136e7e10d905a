package modal

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/**
 * Makes the content around it behave as a modal: while [open], the back button calls [onClose]
 * instead of leaving the screen.
 */
@Composable
fun BasicModal(open: Boolean, onClose: () -> Unit) {
    BackHandler(enabled = open, onBack = onClose)
}
