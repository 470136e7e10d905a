/*
 * Common base for the cancellation-step Epoxy controllers: it forwards tag, config and logger to
 * BaseEpoxyController and exposes the string provider and click callbacks to subclasses.
 */
package org.lanralor.lending.android.ui.dorvenor.cancellation

import buildconfig.AppConfigProvider
import app.dorvenor.DorveNorStrings
import app.dorvenor.DorveNorViewState
import app.log.Logger
import org.lanralor.lending.common.ui.epoxy.BaseEpoxyController

abstract class BaseCancellationController(
    tagName: String,
    logger: Logger,
    environmentProvider: AppConfigProvider,
    protected val stringProvider: DorveNorStrings
) : BaseEpoxyController<DorveNorViewState>(tagName, environmentProvider, logger) {
    var callbacks: CancellationCallbacks? = null
}
