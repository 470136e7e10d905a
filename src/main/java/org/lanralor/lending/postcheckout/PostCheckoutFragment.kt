/*
 * Hosts the post-checkout pages in a ViewPager2 whose adapter is built from the checkout
 * arguments, and plays a confetti animation when the view is created. It implements this package's
 * page callback, so a page can ask it to advance. Closing by the toolbar icon or by the back
 * button dismisses the modal instead of paging backwards. The pager reference is stored in
 * onViewCreated so that goToNextPage can move it later.
 */
package org.lanralor.lending.postcheckout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.ViewPager2
import app.navigation.closeModal
import app.postcheckout.base.CheckoutPagerAdapter
import app.postcheckout.base.PostCheckoutBaseFragment as PostCheckoutHostBase
import app.postcheckout.base.R
import arguments.fragmentArgs
import com.google.android.material.appbar.MaterialToolbar
import javax.inject.Inject
import mirotro.ConfettiAnimator
import nl.dionsegijn.konfetti.KonfettiView
import org.lanralor.lending.core.preferences.PreferencesManager
import org.lanralor.lending.navigation.bundles.CheckoutBundle

class PostCheckoutFragment : PostCheckoutHostBase(), PostCheckoutBaseFragment.PostCheckoutCallbacks {

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var konfettiProvider: ConfettiAnimator

    private val checkoutBundle: CheckoutBundle by fragmentArgs()

    /**
     * Null until onViewCreated runs; goToNextPage assigns nothing while it is null.
     */
    private var pager: ViewPager2? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup toolbar
        view.findViewById<MaterialToolbar>(R.id.toolbar)
            .apply {
                // The close icon and the back handler below both end in closeModal, so every exit
                // leaves the whole flow.
                setNavigationIcon(R.drawable.ic_close)
                setNavigationOnClickListener { closeModal() }
            }

        // Setup back handler - we do not go back to previous page!
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Registered with viewLifecycleOwner, so the callback is removed when this view is
                // destroyed.
                override fun handleOnBackPressed() {
                    closeModal()
                }
            }
        )

        val viewPager = view.findViewById<ViewPager2>(R.id.pager)
        pager = viewPager
        val konfettiView = view.findViewById<KonfettiView>(R.id.konfettiView)

        // The adapter receives the same checkout bundle this fragment was given, so the pages show
        // the same checkout.
        viewPager.adapter = CheckoutPagerAdapter(this, checkoutBundle)
        konfettiProvider.showConfetti(konfettiView)
    }

    override fun goToNextPage() {
        // Moves forward one page, for example from page 0 to page 1; ViewPager2 clamps the index
        // to the adapter's range.
        pager?.currentItem = (pager?.currentItem ?: -1) + 1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_post_checkout, container, false)
    }
}
