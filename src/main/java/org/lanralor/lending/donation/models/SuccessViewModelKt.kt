package org.lanralor.lending.donation.models

import com.airbnb.epoxy.EpoxyController

/**
 * Adds a [SuccessViewModel] set up by [modelInitializer] to this controller, as Epoxy's model
 * builder functions do.
 */
inline fun EpoxyController.successViewModel(modelInitializer: SuccessViewModelBuilder.() -> Unit) {
    SuccessViewModel().apply(modelInitializer).addTo(this)
}
