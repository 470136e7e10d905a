/*
 * Supplies CreateSubscriptionFragment's view-model delegate by passing its constructor arguments
 * to Mavericks' lazy view-model factory. The fragment passes a factory that fetches the model
 * through an ActivityViewModelContext keyed by the class name. It also sets existingViewModel to
 * true, so it resolves the model held by the activity.
 */
package org.lanralor.lending.android.ui.dorvenor.subscription

import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import app.dorvenor.DorveNorViewModel
import app.dorvenor.DorveNorViewState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

@OptIn(InternalMavericksApi::class)
internal class ViewModelDelegateProvider(
    private val viewModelClass: KClass<DorveNorViewModel>,
    private val existingViewModel: Boolean,
    private val viewModelFactory: (stateFactory: MavericksStateFactory<DorveNorViewModel, DorveNorViewState>) -> DorveNorViewModel,
    private val viewModelClassForName: KClass<DorveNorViewModel>
) : MavericksDelegateProvider<CreateSubscriptionFragment, DorveNorViewModel>() {
    /**
     * The key lambda returns viewModelClassForName's Java name, matching the key that the
     * fragment's factory passes to MavericksViewModelProvider.get.
     */
    override fun provideDelegate(thisRef: CreateSubscriptionFragment, property: KProperty<*>): Lazy<DorveNorViewModel> = Mavericks.viewModelDelegateFactory.createLazyViewModel(
        thisRef,
        property,
        viewModelClass,
        { viewModelClassForName.java.name },
        DorveNorViewState::class,
        existingViewModel,
        viewModelFactory
    )
}
