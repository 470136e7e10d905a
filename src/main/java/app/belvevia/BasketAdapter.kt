/*
 * Lists basket credits in a RecyclerView and adds one more row at the end for entering a gift-card
 * code. getItemViewType turns each credit's type into its enum ordinal, and onCreateViewHolder
 * uses that number to build a Kiva credit row, a bonus or redemption row, or the gift-card row.
 * Each holder's bind reads the credits, listener and error back from the adapter. The gift-card
 * row saves the submitted code on the adapter and passes it to the listener. When error is set
 * later, only that row is redrawn, and it puts the saved code back into the field.
 */
package app.belvevia

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import api.schema.CreditType
import app.basket2.Credit
import app.solbevia.R
import app.errors.AlreadyRedeemedError
import app.errors.GiftCardNotFoundError
import app.errors.NetworkError as NetworkException
import app.util.formatCurrencyTwoDecimals
import app.util.orZeroInt
import core.StyledText
import org.lanralor.lending.solbevia.views.SolbeViaKivaCreditView
import app.belvevia.databinding.BonusCreditBinding
import app.belvevia.databinding.GiftCardBinding

internal class BasketAdapter : RecyclerView.Adapter<BasketAdapter.BaseHolder>() {
    var listener: BasketListener? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var credits: List<Credit> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Reassigning the credits or listener redraws every row, but a new error only redraws the
     * trailing gift-card row.
     */
    var error: Throwable? = null
        set(value) {
            field = value
            // only the trailing gift card row shows the error
            notifyItemChanged(credits.size)
        }

    /**
     * Holds the last code the gift-card row submitted, so that binding the row again with an error
     * can refill the field with what the user typed.
     */
    private var redemptionCode: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        // Any number that matches none of these ordinals creates the gift-card holder. That
        // includes the -1 that getItemViewType gives for the trailing row.
        return when {
            viewType == CreditType.kiva_credit.ordinal -> {
                KivaCreditHolder(parent)
            }
            viewType == CreditType.bonus_credit.ordinal ||
                viewType == CreditType.redemption_code.ordinal -> {
                BonusCreditHolder(parent)
            }
            else -> {
                // gift card holder
                GiftCardHolder(parent)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        holder.bind(this, position)
    }

    override fun getItemCount(): Int {
        // The extra row is the gift-card entry, so an empty credit list still shows one row.
        return credits.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // With two credits, positions 0 and 1 return their credit type's ordinal, and position 2
        // falls through to -1.
        if (position < credits.size) {
            val credit = credits[position]
            return credit.type.ordinal
        }
        return -1
    }

    abstract class BaseHolder(parent: ViewGroup, @LayoutRes layout: Int) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
    ) {
        abstract fun bind(adapter: BasketAdapter, position: Int)
    }

    class KivaCreditHolder(parent: ViewGroup) : BaseHolder(parent, R.layout.edit_basket_kiva_credit_row) {
        override fun bind(adapter: BasketAdapter, position: Int) {
            // The root view of edit_basket_kiva_credit_row is cast directly, so that layout's root
            // must be a SolbeViaKivaCreditView.
            val view = itemView as SolbeViaKivaCreditView
            view.credit = adapter.credits[position]
            view.listener = adapter.listener
        }
    }

    class BonusCreditHolder(parent: ViewGroup) : BaseHolder(parent, R.layout.bonus_credit) {
        private val binding by lazy(LazyThreadSafetyMode.NONE) { BonusCreditBinding.bind(itemView) }

        override fun bind(adapter: BasketAdapter, position: Int) {
            val credit = adapter.credits[position]
            val view = itemView

            // If promoName is null, a bonus_credit gets the bonus default name and every other
            // type gets the gift-card default name.
            val name = credit.promoName
                ?: if (credit.type == CreditType.bonus_credit) {
                    view.context.getString(
                        R.string.edit_basket_bonus_credit_default_name
                    )
                } else {
                    view.context.getString(R.string.edit_basket_gift_card_default_name)
                }
            // Fills the "name" and "amount" tokens in the title template, with the available
            // amount shown to two decimals.
            binding.creditItemTitleTextView.text = StyledText.begin(view.context.getString(R.string.edit_basket_credit_title)).addToken(
                "name",
                name
            ).addToken(
                "amount",
                credit.available.formatCurrencyTwoDecimals()
            ).build()

            binding.creditItemAppliedTextView.text = StyledText.begin(view.context.getString(R.string.edit_basket_credit_applied)).addToken(
                "amount",
                credit.applied.formatCurrencyTwoDecimals()
            ).build()

            // remaining credit
            binding.creditItemBalanceTextView.text = StyledText.begin(view.context.getString(R.string.edit_basket_credit_balance)).addToken(
                "amount",
                credit.remaining.formatCurrencyTwoDecimals()
            ).build()

            // Only rows that are not bonus_credit show the image and respond to a tap, which asks
            // the listener to remove this credit.
            if (credit.type != CreditType.bonus_credit) {
                binding.creditItemImageView.visibility = VISIBLE
                view.setOnClickListener {
                    adapter.listener?.onRemoveCredit(credit)
                }
            } else {
                binding.creditItemImageView.visibility = GONE
            }
        }
    }

    class GiftCardHolder(parent: ViewGroup) : BaseHolder(parent, R.layout.gift_card) {
        private val binding by lazy(LazyThreadSafetyMode.NONE) { GiftCardBinding.bind(itemView) }
        /**
         * Kept between binds so the next bind can detach it. Otherwise a recycled row would pile
         * up watchers on the same field.
         */
        private var watcher: TextWatcher? = null

        override fun bind(adapter: BasketAdapter, position: Int) {
            // remove the old watcher
            watcher?.let { binding.addGiftCardItemRedemptionCodeEditText.removeTextChangedListener(it) }

            val error = adapter.error
            if (error != null) {
                // there is an error
                binding.addGiftCardItemStartTextView.visibility = INVISIBLE
                binding.addGiftCardItemInputLayout.visibility = VISIBLE
                binding.addGiftCardItemInputLayout.isErrorEnabled = true
                binding.addGiftCardItemInputLayout.error = errorMessage(error, itemView.context)
                binding.addGiftCardItemRedemptionCodeEditText.setText(adapter.redemptionCode)
                // Puts the cursor after the restored code.
                binding.addGiftCardItemRedemptionCodeEditText.setSelection(binding.addGiftCardItemRedemptionCodeEditText.text?.length.orZeroInt())
            } else {
                // no error
                binding.addGiftCardItemStartTextView.visibility = VISIBLE
                binding.addGiftCardItemInputLayout.visibility = GONE
                binding.addGiftCardItemInputLayout.isErrorEnabled = false
                binding.addGiftCardItemInputLayout.error = null
                binding.addGiftCardItemRedemptionCodeEditText.setText(null)
                // The prompt changes to the "add another" text once any redemption_code credit is
                // in the list.
                binding.addGiftCardItemStartTextView.setText(
                    if (adapter.credits.any { credit -> credit.type == CreditType.redemption_code }) {
                        R.string.edit_basket_add_another_gift_card
                    } else {
                        R.string.edit_basket_add_gift_card
                    }
                )
                binding.addGiftCardItemStartTextView.setOnClickListener {
                    showInput(it)
                }
            }

            // The submit icon starts hidden on each bind. The watcher shows it only while the
            // field holds non-blank text, and any edit turns off the error display.
            binding.addGiftCardItemInputLayout.isEndIconVisible = false
            val watcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    binding.addGiftCardItemInputLayout.isErrorEnabled = false
                    binding.addGiftCardItemInputLayout.isEndIconVisible = !binding.addGiftCardItemRedemptionCodeEditText.text.isNullOrBlank()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            binding.addGiftCardItemRedemptionCodeEditText.addTextChangedListener(watcher)
            this.watcher = watcher

            binding.addGiftCardItemInputLayout.setEndIconOnClickListener {
                submitRedemptionCode(adapter, it)
            }
        }

        /**
         * Known gift-card, redemption and network errors map to their own strings. Any other error
         * shows its message, or the unknown-error string if it has none.
         */
        private fun errorMessage(throwable: Throwable, context: Context): String {
            return when (throwable) {
                is GiftCardNotFoundError -> {
                    context.getString(R.string.edit_basket_gift_card_error_invalid)
                }
                is AlreadyRedeemedError -> {
                    context.getString(R.string.edit_basket_gift_card_error_already_redeemed)
                }
                is NetworkException -> context.getString(R.string.edit_basket_gift_card_error_network)
                else -> throwable.message ?: context.getString(R.string.edit_basket_gift_card_error_unknown)
            }
        }

        /**
         * Swaps the prompt for the input field and gives the field focus, without changing any
         * adapter state.
         */
        private fun showInput(view: View) {
            binding.addGiftCardItemStartTextView.visibility = INVISIBLE
            binding.addGiftCardItemInputLayout.visibility = VISIBLE
            binding.addGiftCardItemInputLayout.requestFocus()
        }

        private fun submitRedemptionCode(adapter: BasketAdapter, view: View) {
            // Leading and trailing whitespace is trimmed before the code is saved or sent.
            val code = binding.addGiftCardItemRedemptionCodeEditText.text?.trim().toString()
            // The code is saved before the listener is called, so an error set in response can be
            // shown next to the same code.
            adapter.redemptionCode = code
            adapter.listener?.onRedeem(code)
        }
    }

    /**
     * Extends the Kiva credit listener so that KivaCreditHolder can hand this one object straight
     * to the credit view.
     */
    interface BasketListener : SolbeViaKivaCreditView.KivaCreditListener {
        fun onRedeem(code: String)
        fun onRemoveCredit(credit: Credit)
    }
}
