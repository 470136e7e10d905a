package designsystem

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Space between two sections of a page. */
@Composable
fun SectionSpacer() = Spacer(Modifier.height(24.dp))

/** Space between a section's header and its body. */
@Composable
fun HeaderSpacer() = Spacer(Modifier.height(8.dp))

/** Space before a section that follows a full-width block. */
@Composable
fun LeadingSpacer() = Spacer(Modifier.height(16.dp))

/** Space after a section that precedes a full-width block. */
@Composable
fun TrailingSpacer() = Spacer(Modifier.height(16.dp))
