package app.di

import account.AccountViewModel
import account.AccountViewState
import app.basket.BasketViewModel
import app.basket.BasketViewState
import app.basket.errors.ErrorMessageResolver
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksEntryPoint
import com.airbnb.mvrx.hilt.MavericksViewModelComponent
import dagger.hilt.internal.GeneratedComponent

/**
 * Builds the app's Mavericks view models: one assisted factory per view model class, each taking
 * the initial state and the view model's dependencies from the singleton graph.
 */
class ViewModelComponent(private val app: AppComponent) :
    MavericksViewModelComponent,
    GeneratedComponent,
    HiltMavericksEntryPoint {

    override val viewModelFactories: Map<Class<out MavericksViewModel<*>>, AssistedViewModelFactory<*, *>> = mapOf(
        BasketViewModel::class.java to object : AssistedViewModelFactory<BasketViewModel, BasketViewState> {
            override fun create(state: BasketViewState) = BasketViewModel(
                state, app.shopManager, app.userRepository, app.authAvailability,
                ErrorMessageResolver(app.remoteConfig, app.context)
            )
        },
        AccountViewModel::class.java to object : AssistedViewModelFactory<AccountViewModel, AccountViewState> {
            override fun create(state: AccountViewState) = AccountViewModel(
                state, app.trigger, app.userRepository, app.passwordReset, app.authAvailability, app.stringProvider,
                app.websiteUrls
            )
        },
    )
}
