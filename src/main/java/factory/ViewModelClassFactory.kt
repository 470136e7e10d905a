package factory

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext

/**
 * Builds view models of one class from the app's dependency graph, which the Application reaches
 * as a [ViewModelCreator].
 */
class ViewModelClassFactory<VM : MavericksViewModel<S>, S : MavericksState>(
    private val viewModelClass: Class<VM>,
) : MavericksViewModelFactory<VM, S> {

    override fun create(viewModelContext: ViewModelContext, state: S): VM {
        val creator = viewModelContext.app<android.app.Application>() as? ViewModelCreator
            ?: error("The application builds no view models; ${viewModelClass.name} needs a ViewModelCreator")
        return creator.createViewModel(viewModelClass, state)
    }
}

/**
 * Creates a view model of the given class with its dependencies and this initial state.
 */
interface ViewModelCreator {
    fun <VM : MavericksViewModel<S>, S : MavericksState> createViewModel(viewModelClass: Class<VM>, state: S): VM
}
