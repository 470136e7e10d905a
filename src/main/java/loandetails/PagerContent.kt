/*
 * Pairs a page title with the composable content shown for it.
 */
package loandetails

import androidx.compose.runtime.Composable

data class PagerContent(val title: String, val content: @Composable () -> Unit)
