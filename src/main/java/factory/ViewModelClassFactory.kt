package factory

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

/**
 * Mavericks factory for a view model class: the view model is built from its initial state by the
 * assisted factory that the dependency graph registers for [viewModelClass].
 */
class ViewModelClassFactory<VM : MavericksViewModel<S>, S : MavericksState>(
    viewModelClass: Class<out MavericksViewModel<S>>,
) : MavericksViewModelFactory<VM, S> by HiltMavericksViewModelFactory<VM, S>(viewModelClass)
