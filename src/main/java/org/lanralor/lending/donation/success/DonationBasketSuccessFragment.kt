/*
 * Hosts the donation success screen: it shows the controller's list, plays confetti and closes the
 * modal on done, back or the close menu item. Each exit path goes through onExit, which tracks the
 * tap and then closes. State from the view model reaches the list through invalidate, which hands
 * it to the controller. The fragment acts as the controller's listener only between onStart and
 * onStop.
 */
package org.lanralor.lending.donation.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import databinding.DonationBasketSuccessBinding
import java.math.BigDecimal
import javax.inject.Inject
import mirotro.ConfettiAnimator
import app.log.Logger
import app.navigation.closeModal
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.core.share.ShareProvider
import org.lanralor.lending.donation.R
import app.util.formatDecimal
import app.util.setToolbar
import app.util.supportActionBar

class DonationBasketSuccessFragment : HiltDonationBasketSuccessFragment(),
  DonationBasketSuccessEpoxyController.DonationBasketListener {

  private val viewModel: DonationBasketSuccessViewModel by fragmentViewModel()
  /**
   * Filled from the bundle that the companion invoke builds, holding the amount as a formatted
   * string.
   */
  internal val amount: String by args()

  @Inject
  lateinit var controller: DonationBasketSuccessEpoxyController

  @Inject
  lateinit var factory: DonationBasketSuccessViewModel.ViewModelCreator

  @Inject
  lateinit var shareProvider: ShareProvider

  @Inject
  lateinit var konfettiProvider: ConfettiAnimator

  @Inject
  lateinit var logger: Logger

  @Inject
  lateinit var eventManager: EventManager

  override fun onExit(localizedText: String?) {
    eventManager.trackExit(localizedText)
    closeModal()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Bound to this fragment's lifecycle, so the callback is removed when the fragment is
    // destroyed; back is tracked with a null label.
    activity?.onBackPressedDispatcher?.addCallback(
      this,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          onExit(null)
        }
      }
    )
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.menu_donation_success, menu)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding: DonationBasketSuccessBinding =
      DonationBasketSuccessBinding.inflate(inflater, container, false)
    // Hands the injected controller to the list; its models appear only after invalidate calls
    // setData.
    binding.recyclerView.setController(controller)
    setToolbar(binding.toolbar)
    supportActionBar()?.title = null
    setHasOptionsMenu(true)

    // Plays once per view creation, so it replays whenever the view is recreated.
    konfettiProvider.showConfetti(binding.donationSuccessKonfetti)

    return binding.root
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Other menu items return false so the host can still handle them.
    if (item.itemId == R.id.menu_close) {
      onExit(null)
      return true
    }
    return false
  }

  override fun onStart() {
    super.onStart()
    // Paired with onStop, so button taps are dropped while the fragment is not started.
    controller.listener = this
  }

  override fun onStop() {
    super.onStop()
    controller.listener = null
  }

  override fun onShare(localizedText: String, custom: ShareProvider.Custom) {
    eventManager.trackShare(localizedText)
    shareProvider.shareCustom(this, custom)
  }

  /**
   * Each state change passes the whole state to the controller, which rebuilds its models through
   * buildModels.
   */
  override fun invalidate() = withState(viewModel) {
    controller.setData(it)
  }

  companion object {

    /**
     * Lets callers write DonationBasketSuccessFragment(amount) to get the arguments bundle, stored
     * under the Mavericks argument key.
     */
    operator fun invoke(amount: BigDecimal): Bundle = bundleOf(
      Mavericks.KEY_ARG to amount.formatDecimal()
    )
  }
}
