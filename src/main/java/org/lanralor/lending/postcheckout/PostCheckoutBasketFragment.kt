/*
 * Fills the first post-checkout page from the checkout arguments: a grid of the loan images, a
 * title carrying the user's name and a subtitle carrying the loan name. onCreateView inflates the
 * layout and onViewCreated then populates it. Its button asks the parent, through the inherited
 * callbacks, to move to the next page.
 */
package org.lanralor.lending.postcheckout

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import core.StyledText
import javax.inject.Inject
import org.lanralor.lending.common.ui.BasketImagesGridView
import org.lanralor.lending.core.preferences.PreferencesManager
import org.lanralor.lending.core.share.ShareProvider
import org.lanralor.lending.navigation.bundles.CheckoutBundle
import app.postcheckout.base.PostCheckoutInjectedBase
import app.postcheckout.base.R
import arguments.fragmentArgs

class PostCheckoutBasketFragment : PostCheckoutInjectedBase() {

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var shareProvider: ShareProvider

    /**
     * Checkout data passed in the fragment arguments; every binding step in onViewCreated reads
     * from it.
     */
    private val checkoutBundle: CheckoutBundle by fragmentArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val imagesGridView: BasketImagesGridView = view.findViewById(R.id.imagesGridView)
        val titleView: TextView = view.findViewById(R.id.titleText)
        val subtitleView: TextView = view.findViewById(R.id.subtitleText)
        val actionButton: MaterialButton = view.findViewById(R.id.actionButton)

        // DENSITY_XHIGH is 320 dpi, so an hdpi device at 240 dpi takes this branch and a 480 dpi
        // device keeps the layout's own width.
        if (resources.displayMetrics.densityDpi < DisplayMetrics.DENSITY_XHIGH) {
            // Adjust the image grid's layout on low-density screens
            imagesGridView.layoutParams = (imagesGridView.layoutParams as ConstraintLayout.LayoutParams).apply {
                // 0.25 gives the grid a quarter of the width between its constraints; the cast
                // above requires the grid's parent to be a ConstraintLayout.
                matchConstraintPercentWidth = 0.25f
            }
        }

        imagesGridView.imageUrls = checkoutBundle.loanImageUrls

        // A null user name still fills the name token, with an empty string, so the title always
        // builds.
        titleView.text = StyledText.begin(getString(R.string.post_checkout_page1_title))
            .addToken("name", checkoutBundle.userName.orEmpty())
            .build()

        subtitleView.text = StyledText.begin(getString(R.string.post_checkout_page1_subtitle))
            .addToken("borrowerName", checkoutBundle.loanName)
            .build()

        // Does nothing when no parent callbacks are available, because the call goes through a
        // null-safe reference.
        actionButton.setOnClickListener { parentCallbacks?.goToNextPage() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_post_checkout_page1, container, false)
    }
}
