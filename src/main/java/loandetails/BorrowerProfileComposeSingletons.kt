/*
 * Holds a reusable lazy-list item lambda that emits only a large spacer.
 */
package loandetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.buttons.Spacers

internal object BorrowerProfileComposeSingletons {
    val pageContent: @Composable LazyItemScope.() -> Unit = {
        Spacers.largeSpacer()
    }
}
