/*
 * Hilt fragment for the amount step; it returns its injected controller to HiltAmountFragment
 * through provideController, which must not run before injection fills the lateinit field.
 */
package org.lanralor.lending.android.ui.dorvenor.cancellation

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DorveNorCancellationAmountFragment :
    HiltAmountFragment<DorveNorCancellationAmountController>() {

    @Inject lateinit var controller: DorveNorCancellationAmountController

    override fun provideController(): DorveNorCancellationAmountController {
        return controller
    }
}
