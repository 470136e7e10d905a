/*
 * Builds the returning-lender screen from ReturningLenderViewState as a column of models: a
 * greeting, a loading shimmer while the loan loads, a loan status line, a spacer and a button. On
 * each build, the state's map and the loan's location go to MapCameraSetup to place the camera.
 * The loan's exact location is used first, with its country location as the fallback. Button
 * clicks go to the mutable callbacks field, so the host must set it to receive them.
 */
package org.lanralor.lending.portfolio.returninglender

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import fd.CameraUpdateFactory
import fd.GoogleMap
import app.borrower.ui.FormattedTextModel
import app.borrower.ui.HeightAdjustingFrameLayout.HeightModel
import app.borrower.ui.ShimmerSpacingView.ShimmerSpacingModel
import app.borrower.ui.ShimmerViewModel
import app.borrower.ui.SpaceViewModel
import app.borrower.ui.Spacing
import app.borrower.ui.TextBlockView.TextBlockModel
import buildconfig.AppConfigProvider
import org.lanralor.lending.common.ui.epoxy.BaseEpoxyController
import org.lanralor.lending.common.ui.epoxy.ButtonModel2
import org.lanralor.lending.portfolio.PortfolioDimenResIds
import org.lanralor.lending.portfolio.PortfolioStyleResIds
import app.loan.strings.PreviousLoanTextProvider
import app.util.ifBothNonNull
import y4.Loading
import app.log.Logger

class ReturningLenderEpoxyController(
    environmentProvider: AppConfigProvider,
    logger: Logger,
    private val stringProvider: PreviousLoanTextProvider,
    private val context: Context
) :
    BaseEpoxyController<ReturningLenderViewState>(
        tagName = "LenderHistoryEpoxyController",
        environmentProvider = environmentProvider,
        logger = logger
    ) {

    companion object {
        /**
         * Zoom passed to newLatLngZoom when the camera centers on the loan.
         */
        private const val defaultZoomLevel = 5f
        /**
         * Scrolled down by this amount, then scrolled back by the negative of it, so the two
         * cancel out.
         */
        private const val mapSlideDistance = 50f
    }

    /**
     * Read at click time, so it can be set after the models are built; while it is null, clicks do
     * nothing.
     */
    var callbacks: Callbacks? = null

    /**
     * Side and bottom padding are fixed; the top varies per row, with marginMedium for the
     * greeting and marginLarge for the status.
     */
    private fun textPadding(marginTop: Int) = TextBlockModel.ResourcePadding(
        start = PortfolioDimenResIds.marginSmall,
        end = PortfolioDimenResIds.marginSmall,
        top = marginTop,
        bottom = PortfolioDimenResIds.marginXLarge
    )

    override fun buildModels(state: ReturningLenderViewState?) {
        // The loan stays null when the state is null, and every read from it below is null-safe,
        // so the greeting, status and button rows are still built.
        val loan = state?.loanItem?.invoke()
        val mapLocation = loan?.location?.toLatLng() ?: loan?.countryLocation?.toLatLng()
        ifBothNonNull(state?.map, mapLocation, MapCameraSetup)

        FormattedTextModel().apply {
            id("returningLenderGreeting")
            setPopulateModel(
                TextBlockModel(
                    text = stringProvider.formatGreeting(state?.userName),
                    altTextAppearance = PortfolioStyleResIds.titleStyle,
                    altPadding = textPadding(PortfolioDimenResIds.marginMedium)
                )
            )
        }.addTo(this)

        if (state?.loanItem is Loading) {
            // getDimension gives a float pixel size; toInt drops the fraction.
            val margin = context.resources.getDimension(PortfolioDimenResIds.marginSmall).toInt()
            ShimmerViewModel().apply {
                id("returningLenderTextLoading")
                populate(
                    ShimmerSpacingModel(
                        spacing = Spacing(
                            margin,
                            context.resources.getDimension(PortfolioDimenResIds.marginLarge).toInt(),
                            margin,
                            0
                        ),
                        number = 2
                    )
                )
            }.addTo(this)
        }

        FormattedTextModel().apply {
            id("returningLenderStatus")
            setPopulateModel(
                TextBlockModel(
                    text = stringProvider.formatStatusTitle(
                        loanStatus = loan?.loanStatus,
                        borrowerName = loan?.loanName,
                        countryName = loan?.country
                    ) ?: "",
                    altTextAppearance = PortfolioStyleResIds.textStyle,
                    altPadding = textPadding(PortfolioDimenResIds.marginLarge)
                )
            )
        }.addTo(this)

        SpaceViewModel().apply {
            id("returningLenderButtonSpacer")
            populate(HeightModel(PortfolioDimenResIds.marginMedium))
        }.addTo(this)

        ButtonModel2().apply {
            id("returningLenderButton")
            setLabel(stringProvider.getPreviousLoanLabel())
            // The click's argument is ignored; only the button press is forwarded.
            setClickListener { _ -> callbacks?.onButtonClicked() }
        }.addTo(this)
    }

    // Centers the map on the location, shifts it down, and shifts it back once the map reports through the callback.
    private object MapCameraSetup : (GoogleMap, LatLng) -> Unit {
        override fun invoke(map: GoogleMap, location: LatLng) {
            map.b(CameraUpdateFactory.newLatLngZoom(location, defaultZoomLevel))
            // Together with the matching scroll in resetCameraOffset, this keeps the camera's
            // final target at the location set above.
            map.b(CameraUpdateFactory.scrollBy(0f, mapSlideDistance))
            map.d { resetCameraOffset(map) }
        }

        private fun resetCameraOffset(map: GoogleMap) {
            map.a(CameraUpdateFactory.scrollBy(0f, -mapSlideDistance))
        }
    }

    /**
     * Implemented by the host and assigned to callbacks to handle the button press.
     */
    interface Callbacks {
        fun onButtonClicked()
    }
}
