package app.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs [content] in this composer's composition. The lambda classes of this package take the
 * composer as the Compose compiler passes it; this hands it on to their composable bodies.
 */
@Suppress("UNCHECKED_CAST")
internal fun Composer.compose(content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(this, 0)
}
