/*
 * A tappable header row that adds its body section to the composition or removes it. The open
 * state is kept with rememberSaveable, so it survives recreation such as rotation. Because the
 * state is set only once, a later change to expandedInitially neither opens nor closes the card.
 */
package app.search.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import theme.AppTheme

/**
 * A filter section: its [title] row, drawn in [contentColor], opens and closes the [content] below
 * it on a tap. It starts open when [expandedInitially] is set.
 */
@Composable
fun ExpandableCard(
    title: String,
    contentColor: Color = AppTheme.colors.text.secondary,
    expandedInitially: Boolean = false,
    content: @Composable () -> Unit,
) {
    var expanded by rememberSaveable { mutableStateOf(expandedInitially) }
    Column(modifier = Modifier.fillMaxWidth()) {
        // clickable comes before padding in the chain, so the whole row, padding included, is the
        // tap target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded = !expanded }
                .padding(AppTheme.spacing.medium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(title, color = contentColor)
            // The arrow points up while open and down while closed. It has no content description,
            // so only the title text is offered to accessibility services.
            Icon(
                if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                tint = contentColor,
            )
        }
        // When closed, content is not composed at all, so any state it remembers is dropped until
        // it is opened again.
        if (expanded) {
            Column(modifier = Modifier.padding(horizontal = AppTheme.spacing.medium)) {
                content()
            }
        }
    }
}
