package org.lanralor.lending.common.ui.custominput

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.airbnb.mvrx.args
import dagger.hilt.android.internal.managers.FragmentComponentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import app.currency.CurrencyFormatter
import app.format.AmountRangeErrorFormatter
import format.BaseDialogFragment
import java.math.BigDecimal
import javax.inject.Inject
import app.basket2.parseDecimal
import androidx.fragment.app.setFragmentResult
import app.log.Logger
import app.navigation.goBack
import ui.R
import app.util.argumentByKey
import app.util.formatDecimal
import app.util.orZero

/**
 * Asks for an amount, checks it against optional min and max arguments, and on success publishes
 * it as a fragment result under key.
 */
class CustomInputDialogFragment : BaseDialogFragment() {
  @Inject lateinit var stringProvider: AmountRangeErrorFormatter
  @Inject lateinit var logger: Logger

  private val min: String? by argumentByKey(KEY_MIN)
  private val max: String? by argumentByKey(KEY_MAX)
  /**
   * Read from the "mavericks:arg" entry that createRangeArgs fills; the same string is both the
   * result request key and the key of the amount in the result bundle.
   */
  private val key: String by args()

  /** Fields are set by the fragment component on attach, as a Hilt fragment base would. */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    (FragmentComponentManager(this).generatedComponent() as CustomInputDialogFragmentInjector).inject(this)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Without an attached context the base dialog is returned instead of the custom input dialog.
    val context = context ?: return super.onCreateDialog(savedInstanceState)
    return MaterialAlertDialogBuilder(context, R.style.CustomInputDialogTheme)
      .setView(R.layout.dialog_custom_input)
      .setTitle(R.string.custom_input_prompt)
      .setCancelable(false)
      .setPositiveButton(R.string.custom_input_confirm) { dialog, _ ->
        onConfirm(dialog)
      }
      .setNegativeButton(R.string.custom_input_cancel) { _, _ ->
        goBack(logger)
      }
      .create()
  }

  private fun onConfirm(di: DialogInterface) {
    val dialog = di as? AlertDialog
    val inputView = dialog?.findViewById<TextInputEditText>(R.id.custom_input_field)
    // If the input field cannot be found, the dialog closes without a result.
    if (inputView == null) {
      goBack(logger)
      return
    }
    val numberString: String = inputView.text.toString()
    // A missing min still goes through orZero, so the lower bound is always checked.
    val min = min?.parseDecimal().orZero()
    val max = max?.parseDecimal().orZero()
    // the upper bound is only checked when a maximum argument was passed
    val valueProvided = this.max != null
    val newValue = CurrencyFormatter.parse2(numberString)
    // Unparsable input closes the dialog without publishing a result.
    if (newValue == null) {
      goBack(logger)
    } else if (newValue < min || (valueProvided && newValue > max)) {
      inputView.error = stringProvider.formatRangeError(min, max)
    } else {
      val argsForSource = createAmountArgs(key, newValue)
      setFragmentResult(key, argsForSource)
      goBack(logger)
    }
  }

  /**
   * Factory to create bundles to either set the validation range or the amount parameters
   */
  companion object ArgsFactory {
    private const val KEY_MIN = "ARG_MINIMUM"
    private const val KEY_MAX = "ARG_MAXIMUM"

    /**
     * Creates an args bundle with a min and max for validation
     */
    fun createRangeArgs(min: BigDecimal, max: BigDecimal, key: String) = bundleOf(
      KEY_MIN to min.formatDecimal(),
      KEY_MAX to max.formatDecimal(),
      "mavericks:arg" to key,
    )

    /**
     * Creates an args bundle with just a custom key and a new value to be set
     */
    fun createAmountArgs(key: String, amount: BigDecimal) = bundleOf(
      key to amount.formatDecimal()
    )
  }
}
