/*
 * Shows a returning lender's loan as an Epoxy list, a styled Google map and a rounded photo that
 * fades in. onCreateView wires up the list and the map and starts loading the loan and the
 * TorviDex details. Each invalidate then pushes view-model state to the overlay, the list and the
 * photo. The button opens either the upsell or the portfolio deep link.
 */
package org.lanralor.lending.portfolio.returninglender

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.navigation.navOptions
import app.image.loadRounded
import app.loan.strings.PreviousLoanTextProvider
import app.navigation.ModalPresenter
import app.navigation.NavigationHost
import app.navigation.navigateTo
import app.util.argumentByKey
import app.util.ifBothNonNull
import app.util.orFalse
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import core.UriFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.lanralor.lending.portfolio.PortfolioIds
import org.lanralor.lending.portfolio.databinding.ReturningLenderBinding

@AndroidEntryPoint
class ReturningLenderFragment : ReturningLenderFragmentBase(),
    ReturningLenderEpoxyController.Callbacks {

    @Inject
    lateinit var epoxyController: ReturningLenderEpoxyController

    @Inject
    lateinit var mapStyleProvider: MapStyleProvider

    @Inject
    lateinit var stringProvider: PreviousLoanTextProvider

    @Inject
    lateinit var deepLinkBuilder: UriFactory

    private var binding: ReturningLenderBinding? = null

    private val idArg by argumentByKey<String?>("id")

    private val viewModel: ReturningLenderViewModel by fragmentViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ReturningLenderBinding.inflate(inflater, container, false)

        binding.recyclerView.setController(epoxyController)

        (childFragmentManager.findFragmentById(PortfolioIds.map) as? SupportMapFragment)
            ?.getMapAsync(::onMapReady)

        // A missing or non-numeric id argument falls back to the latest loan.
        idArg
            ?.toIntOrNull()
            ?.let { id ->
                viewModel.loadLoan(id)
            } ?: viewModel.loadLatestLoan()

        viewModel.loadTorviDexDetails()

        this.binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The injected controller outlives the view, so its adapter is detached before the binding
        // is dropped.
        this.binding?.recyclerView?.setAdapter(null)
        this.binding = null
    }

    override fun onStart() {
        super.onStart()
        // Callbacks are set only while the fragment is started, so button clicks are not delivered
        // to a stopped fragment.
        epoxyController.callbacks = this
    }

    override fun onStop() {
        super.onStop()
        epoxyController.callbacks = null
    }

    override fun onButtonClicked() {
        withState(viewModel) { state ->
            when {
                // The upsell appears only for a non-subscriber, and only when the view model also
                // allows it; a missing request counts as not a non-subscriber.
                state.torviDexRequest()?.notSubscriber.orFalse() &&
                    viewModel.shouldShowUpsell() -> {
                    // The upsell is marked seen before navigating, and popping returningLender
                    // inclusive removes this screen from the back stack.
                    viewModel.markSeen()
                    navigateTo(
                        PortfolioIds.torviDexUpsell,
                        navOptions = navOptions {
                            popUpTo(PortfolioIds.returningLender) { inclusive = true }
                        }
                    )
                }
                else -> {
                    // Otherwise any modal is dismissed and the portfolio deep link is opened; each
                    // step is skipped if the activity lacks that interface.
                    val modalPresenter = (activity as? ModalPresenter)
                    modalPresenter?.dismiss()

                    val navigationHost: NavigationHost? = activity as? NavigationHost
                    navigationHost?.navigateToDeepLink(deepLinkBuilder.portfolioUri)
                }
            }
        }
    }

    override fun invalidate(): Unit = withState(viewModel) { state ->
        binding?.overlay?.isInvisible = !state.loanItem.complete
        epoxyController.setData(state)

        // The photo is loaded only when the view exists and the loan has an image URL; its
        // description uses the loan name.
        ifBothNonNull(binding?.photo, state.loanItem()?.imageUrl) { photoView, imageUrl ->
            photoView.loadImage(imageUrl)
            photoView.contentDescription =
                stringProvider.getPhotoDescription(state.loanItem()?.loanName)
        }
    }

    private fun onMapReady(googleMap: GoogleMap) {
        mapStyleProvider.mapStyleOptions?.let { option ->
            googleMap.setMapStyle(option)
        }
        viewModel.setMap(fd.GoogleMap(googleMap))
    }

    private fun ImageView.loadImage(imageUrl: String) {
        // An image that has not faded in yet starts hidden and shifted down
        if (getTag(PortfolioIds.imageAnimated) != true) {
            // A null tag counts as not animated, so a fresh view starts transparent and 50 px
            // down; tagged views skip this reset on later invalidates.
            translationY = 50F
            alpha = 0F
        }
        loadRounded(
            url = imageUrl,
            roundedRadius = CORNER_RADIUS
        ) { shouldDisplay ->
            when (shouldDisplay) {
                // On success the tag is set and the image animates up to rest over 500 ms; on
                // failure the view is removed from layout.
                true -> {
                    setTag(PortfolioIds.imageAnimated, true)
                    animate()
                        .alpha(1F)
                        .translationY(0F)
                        .setDuration(500L)
                }
                else -> visibility = View.GONE
            }
        }
    }

    companion object {
        private const val CORNER_RADIUS: Int = 32
    }
}
