// Stand-in for the obfuscated name of Mavericks' Compose state reader
// (com.airbnb.mvrx.compose.collectAsState), a = collectAsState(viewModel, mapper).
package z4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.compose.collectAsState

/** collectAsState: the part of [viewModel]'s state that [mapper] picks, as Compose state. */
@Composable
fun <VM : MavericksViewModel<S>, S : MavericksState, O> a(viewModel: VM, mapper: (S) -> O): State<O> =
    viewModel.collectAsState(mapper = mapper)
