/*
 * Shows a share prompt for the loan as a Compose screen hosted inside an inflated XML layout.
 * onCreateView inflates the layout, finds its ComposeView and sets content themed by the system
 * dark-mode setting. The composable stacks an image, a title and a message that both name the
 * loan, and then two buttons. The primary button hands the loan's share info to the injected share
 * provider. The ghost button navigates to the nav_post_checkout destination with the same bundle
 * converted to arguments.
 */
package org.lanralor.lending.postcheckout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.navigation.navigateTo
import app.postcheckout.base.PostCheckoutShareFragmentBase
import app.postcheckout.base.R
import app.ui.buttons.GhostButton
import app.ui.buttons.KivaTheme
import app.ui.buttons.PrimaryButton
import app.ui.buttons.Spacers
import app.ui.buttons.ThemeAccessor
import app.ui.buttons.appTypography
import arguments.fragmentArgs
import bundles.toArgs
import javax.inject.Inject
import org.lanralor.lending.core.share.ShareProvider
import org.lanralor.lending.navigation.bundles.CheckoutBundle

class PostCheckoutShareFragment : PostCheckoutShareFragmentBase() {

    @Inject
    lateinit var shareProvider: ShareProvider

    /**
     * Checkout data from the fragment arguments; the texts, the share action and the continue
     * navigation all read it.
     */
    private val checkoutBundle: CheckoutBundle by fragmentArgs()

    /**
     * Passes this fragment as the share origin, together with the loan's share info.
     */
    private fun shareCheckout() {
        shareProvider.shareLoan(this, checkoutBundle.shareLoanInfo)
    }

    /**
     * Public entry point composed from onCreateView; it delegates to the private page composable.
     */
    @Composable
    fun ShareLoanPage() {
        DisplaySharePage()
    }

    @Composable
    private fun DisplaySharePage() {
        // verticalScroll lets the column scroll when its content is taller than the screen, for
        // example on small phones or with a large font scale. Padding comes after the scroll, so
        // it sits inside the scrolling area.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(ThemeAccessor.spacing.xl),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacers.smallSpacer()

            Image(
                painter = painterResource(R.drawable.post_checkout_share),
                contentDescription = stringResource(R.string.post_checkout_share_image_description),
            )

            Spacers.smallSpacer()

            // loanName fills the format argument of the title string, and the message below fills
            // its own argument the same way.
            Text(
                text = stringResource(R.string.post_checkout_share_title, checkoutBundle.loanName),
                color = MaterialTheme.colors.primary,
                style = appTypography.styles.headline
            )

            Spacers.smallSpacer()

            // The explicit bold weight overrides the body style's weight, and the copied style
            // tightens letter spacing by 0.4 sp.
            Text(
                text = stringResource(R.string.post_checkout_share_message, checkoutBundle.loanName),
                color = MaterialTheme.colors.primary,
                fontWeight = FontWeight.Bold,
                style = appTypography.styles.body.copy(
                    letterSpacing = (-0.4).sp
                )
            )

            Spacers.largeSpacer()

            // Shared by both buttons so they fill the width with the same xl side inset, added to
            // the column's own xl padding.
            val buttonModifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ThemeAccessor.spacing.xl,
                    end = ThemeAccessor.spacing.xl,
                )

            PrimaryButton(
                stringResource(R.string.post_checkout_share_button),
                { shareCheckout() },
                buttonModifier
            )

            Spacers.mediumSpacer()

            // Continues to the nav_post_checkout destination, passing the checkout bundle
            // converted to navigation arguments.
            GhostButton(
                stringResource(R.string.post_checkout_continue),
                { navigateTo(R.id.nav_post_checkout, checkoutBundle.toArgs()) },
                buttonModifier
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_post_checkout_share, container, false)
        // Content is set each time the view is created. isSystemInDarkTheme is read during
        // composition, so the theme follows the current configuration.
        view.findViewById<ComposeView>(R.id.composeView).setContent {
            KivaTheme(isSystemInDarkTheme()) {
                ShareLoanPage()
            }
        }
        return view
    }
}
