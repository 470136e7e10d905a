/*
 * Shows the closing post-checkout page: four message lines, chosen from three string sets
 * according to the checkout bundle, and a done button that closes the modal. The view comes from a
 * generated binding that exists only between onCreateView and onDestroyView. Because of that, the
 * message helpers must run only while the view exists.
 */
package org.lanralor.lending.postcheckout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.log.Logger
import app.navigation.closeModal
import core.StyledText
import databinding.PostCheckoutMessageBinding
import javax.inject.Inject
import org.lanralor.lending.core.preferences.PreferencesManager
import org.lanralor.lending.navigation.bundles.CheckoutBundle
import app.postcheckout.base.PostCheckoutSecondaryBase
import app.postcheckout.base.R
import arguments.fragmentArgs

class PostCheckoutMessageFragment : PostCheckoutSecondaryBase() {

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var logger: Logger

    private var _binding: PostCheckoutMessageBinding? = null
    private val checkoutBundle: CheckoutBundle by fragmentArgs()

    /**
     * Throws if read outside the view's lifetime; all the helpers below go through it.
     */
    private val binding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PostCheckoutMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after teardown so the fragment does not hold on to the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The group set takes priority: two or more loan images select it even when a user name is
        // present. With one or no images, a non-null name selects the single set; otherwise the
        // defaults are used. For example, 3 images with a name gives group, and 1 image with no
        // name gives default.
        if (checkoutBundle.loanImageUrls.size > 1) showGroupMessages()
        else if (checkoutBundle.userName != null) showSingleMessages()
        else showDefaultMessages()

        binding.doneButton.setOnClickListener { closeModal() }
    }

    private fun showDefaultMessages() {
        binding.message1.setText(R.string.post_checkout_page2_default1)
        binding.message2.setText(R.string.post_checkout_page2_default2)
        binding.message3.setText(R.string.post_checkout_page2_default3)
        binding.message4.setText(R.string.post_checkout_page2_default4)
    }

    private fun showGroupMessages() {
        binding.message1.setText(R.string.post_checkout_page2_group1)
        binding.message2.setText(R.string.post_checkout_page2_group2)
        binding.message3.setText(R.string.post_checkout_page2_group3)
        binding.message4.setText(R.string.post_checkout_page2_group4)
    }

    private fun showSingleMessages() {
        binding.message1.setText(R.string.post_checkout_page2_single_message1)
        // This helper is reached only when userName is non-null, so the token holds the actual
        // name.
        binding.message2.text = StyledText.begin(getString(R.string.post_checkout_page2_single_message2))
            .addToken("name", checkoutBundle.userName.orEmpty())
            .build()
        // Messages 3 and 4 reuse the token key name but fill it with the loan name.
        binding.message3.text = StyledText.begin(getString(R.string.post_checkout_page2_single_message3))
            .addToken("name", checkoutBundle.loanName)
            .build()
        binding.message4.text = StyledText.begin(getString(R.string.post_checkout_page2_single_message4))
            .addToken("name", checkoutBundle.loanName)
            .build()
    }
}
