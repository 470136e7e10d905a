/*
 * Lets the user pick a donation for the basket and follows the request's progress on a
 * BasketViewModel shared with the activity. The view shows the loan total and current donation
 * read from the arguments. A selected amount goes to viewModel.donate. invalidate then reacts to
 * donationRequest: it shows loading, shows a blocking error dialog, or goes back on success.
 */
package org.lanralor.lending.donation.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.basket.BasketViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.existingViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.basket.errors.ErrorMessageResolver
import java.math.BigDecimal
import javax.inject.Inject
import app.log.Logger
import app.navigation.goBack
import org.lanralor.lending.donation.R
import org.lanralor.lending.donation.tip.DonationView
import app.remoteconfig.RemoteConfig
import extensions.setupToolbar
import app.util.orZero

class DonationFragment : HiltDonationFragment(), DonationView.Listener {
  /**
   * Taken from the activity scope, so this screen and the basket share one request state.
   */
  private val viewModel: BasketViewModel by existingViewModel()

  @Inject
  lateinit var remoteConfig: RemoteConfig

  @Inject
  lateinit var errorLookup: ErrorMessageResolver

  @Inject
  lateinit var logger: Logger

  /**
   * A missing argument, or one that is not a BigDecimal, gives null before orZero is applied.
   */
  private val loanTotal: BigDecimal by lazy {
    (arguments?.getSerializable("ARG_LOAN_TOTAL") as? BigDecimal).orZero()
  }

  private val donationValue: BigDecimal by lazy {
    (arguments?.getSerializable("ARG_DONATION_VALUE") as? BigDecimal).orZero()
  }
  private var donationView: DonationView? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs before the first invalidate, so a Success or Fail left from an earlier request must be
    // cleared here, or the screen would go back or show an error at once.
    viewModel.resetLoadingStatus()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_donation, container, false)

    setupToolbar(view, R.id.donation_page_toolbar, title = "")

    // Kept in a field so invalidate can switch its loading state; it is null whenever the view
    // does not exist.
    donationView = view.findViewById(R.id.donation_view)
    donationView?.also {
      val title = requireContext().getString(R.string.donation_label_title)
      val prompt = requireContext().getString(R.string.donation_label_summary)
      it.model = DonationView.Model(
        title = title,
        summary = prompt,
        loanTotal = loanTotal,
        currentDonation = donationValue
      )
    }

    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropped with the view so the fragment holds no destroyed view; later invalidate calls then
    // skip the view updates.
    donationView = null
  }

  override fun onResume() {
    super.onResume()
    // Set on each resume; taps before that reach no listener.
    donationView?.also { donation ->
      donation.setListener(this)
    }
  }

  override fun onDonationSelected(donationAmount: BigDecimal) {
    viewModel.donate(donationAmount)
  }

  private fun showErrorDialog(errorMessage: String?) {
    // A detached fragment shows no dialog.
    val context = context ?: return

    MaterialAlertDialogBuilder(context, R.style.AppTheme_AlertDialog)
      .setTitle(context.getString(R.string.donation_error_dialog_title))
      .setMessage(errorMessage ?: context.getString(R.string.donation_label_error_default_message))
      .setCancelable(false)
      .setPositiveButton(R.string.donation_error_dialog_dismiss) { _, _ ->
        goBack(logger)
      }
      .show()
  }

  override fun invalidate() {
    withState(viewModel) { state ->
      when (val body = state.donationRequest) {
        is Loading -> {
          donationView?.setLoading()
        }

        is Fail -> {
          // Reset first so the next invalidate does not see the same Fail and open a second
          // dialog.
          viewModel.resetLoadingStatus()
          donationView?.setLoading(false)
          val errorMessage = errorLookup.resolveError(body.error)

          showErrorDialog(errorMessage)
        }

        is Success -> {
          // Any successful request closes this screen; nothing here passes the result on.
          goBack(logger)
        }

        else -> {
          // no-op
        }
      }
    }
  }
}
