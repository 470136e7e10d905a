package app.ui.buttons

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Square gaps, so each one spaces items in a row as well as in a column.
 */
object Spacers {
    @Composable
    fun xSmallSpacer() = gap(4.dp)

    @Composable
    fun smallSpacer() = gap(8.dp)

    @Composable
    fun normalSpacer() = gap(12.dp)

    @Composable
    fun mediumSpacer() = gap(16.dp)

    @Composable
    fun largeSpacer() = gap(24.dp)

    @Composable
    private fun gap(size: Dp) = Spacer(Modifier.size(size))
}
