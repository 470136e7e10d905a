/*
 * Runs the onboarding welcome screen, where the user can sign in or create an account through the
 * injected AuthFlow. Each button tracks an analytics event and launches a coroutine on
 * lifecycleScope that shows the loading indicator and awaits the auth call. On success it sets
 * result code 2 for sign-in or 3 for a new account and finishes, and OnBoardingWelcomeContract
 * turns these codes into an OnboardingResult. Failures are logged and shown in an error dialog,
 * and sign-in retries once with a forced log-in after an unauthorized rule error. When debugging
 * is enabled, an extra icon in the top-end corner opens the debug menu.
 */
package org.lanralor.lending.onboarding

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import auth.AuthFlow
import auth.AuthResult
import buildconfig.AppConfigProvider
import com.auth0.android.authentication.AuthenticationException
import databinding.ActivityOnboardingWelcomeBinding
import app.analytics.di.ServiceModule
import app.currency.ErrorDialogBuilder
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.Logger
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.core.preferences.PreferencesManager

class OnBoardingWelcomeActivity : BaseOnBoardingActivity() {

    @Inject
    internal lateinit var loginProvider: AuthFlow

    @Inject
    internal lateinit var preferencesManager: PreferencesManager

    @Inject
    internal lateinit var loginErrorBuilder: ErrorDialogBuilder

    @Inject
    internal lateinit var eventManager: EventManager

    @Inject
    internal lateinit var environmentProvider: AppConfigProvider

    @Inject
    internal lateinit var debugMenuLauncher: ServiceModule.ActivityMatcher

    @Inject
    internal lateinit var logger: Logger

    /**
     * Set in onCreate; setLoadingIndicator reads it, so nothing may call that before the layout is
     * inflated.
     */
    private lateinit var binding: ActivityOnboardingWelcomeBinding

    override fun onBackPressed() {
        // Send the user to the home screen instead of leaving onboarding
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // super is not called, so the activity neither finishes nor returns a result; it stays
        // behind the home screen.
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOnboardingWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs on every onCreate, so a recreated activity, for example after rotation, tracks the
        // start again.
        eventManager.trackOnboardingStarted()

        binding.apply {
            // Setup the button to sign in
            signInButton.setOnClickListener {
                eventManager.trackSignInClick(binding.signInButton.text)
                // lifecycleScope cancels the flow if the activity is destroyed, and the Main
                // dispatcher keeps the view updates on the UI thread.
                lifecycleScope.launch(Dispatchers.Main) {
                    logIn(forceLogIn = false)
                }
            }

            // Setup the button to sign up
            welcomeScreenNoAccount.setOnClickListener {
                eventManager.trackAccountCreateClick(binding.welcomeScreenNoAccount.text)
                lifecycleScope.launch(Dispatchers.Main) {
                    // The success branch leaves the indicator on because the activity finishes;
                    // every other branch hides it.
                    setLoadingIndicator(true)

                    val result = loginProvider.signUp(this@OnBoardingWelcomeActivity)

                    // Any AuthResult other than Success or Error only hides the indicator, with no
                    // dialog and no result.
                    when (result) {
                        AuthResult.Success -> {
                            // 3 is read as a created account by OnBoardingWelcomeContract
                            setResult(3)
                            finish()
                        }

                        is AuthResult.Error -> {
                            setLoadingIndicator(false)

                            logger.error(
                                TAG,
                                result.cause,
                                message = "Auth0 Error creating account: ${result.cause}"
                            )
                            loginErrorBuilder.createErrorDialog(
                                this@OnBoardingWelcomeActivity,
                                result.cause.message
                            ).show()
                        }

                        else -> setLoadingIndicator(false)
                    }
                }
            }

            if (environmentProvider.coreProvider.isDebugEnabled) {
                // In debug mode, add an icon that opens the debug menu
                val iconView = ImageView(this@OnBoardingWelcomeActivity).apply {
                    id = View.generateViewId()
                    setImageDrawable(
                        ContextCompat.getDrawable(
                            this@OnBoardingWelcomeActivity,
                            OnBoardingImageResIds.imageRes
                        )
                    )

                    // ripple
                    var outValue = TypedValue()
                    // Resolves the theme's borderless selectable background so the icon shows a
                    // ripple on touch; passing true resolves references so resourceId names the
                    // final drawable.
                    theme.resolveAttribute(
                        android.R.attr.selectableItemBackgroundBorderless,
                        outValue,
                        true
                    )
                    setBackgroundResource(outValue.resourceId)

                    setOnClickListener {
                        debugMenuLauncher.matches(this@OnBoardingWelcomeActivity)
                    }

                    // getDimension gives pixels as a float, rounded for setPadding, so 12.6 px
                    // becomes 13 px on each side.
                    val iconPadding = resources.getDimension(OnBoardingIconResIds.iconRes).roundToInt()
                    setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
                }

                val layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // 0 is the parent's id
                    topToTop = 0
                    // Together with topToTop, this pins the icon to the parent's top-end corner.
                    endToEnd = 0
                }

                // These are ConstraintLayout params, so the constraints take effect only when root
                // is a ConstraintLayout.
                root.addView(iconView, layoutParams)
            }
        }
    }

    private fun setLoadingIndicator(isLoading: Boolean) {
        // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
        binding.staticLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Recurses at most once: the retry passes true, and the retry test requires forceLogIn to be
     * false.
     */
    private suspend fun logIn(forceLogIn: Boolean) {
        setLoadingIndicator(true)
        val result = loginProvider.logInForced(this@OnBoardingWelcomeActivity, forceLogIn)

        when (result) {
            AuthResult.Success -> {
                // 2 is read as a sign in by OnBoardingWelcomeContract
                setResult(2)
                finish()
            }

            is AuthResult.Error -> {
                val authError = result.cause
                // Only an Auth0 rule error described as unauthorized on the first, unforced
                // attempt triggers the retry; every other error goes to the dialog.
                if (!forceLogIn &&
                    authError is AuthenticationException &&
                    authError.isRuleError &&
                    authError.getDescription() == "unauthorized"
                ) {
                    // Retry with a forced log in
                    logIn(true)
                    // Returning here leaves the indicator on for the retry and skips the error
                    // dialog for the first attempt.
                    return
                }

                setLoadingIndicator(false)

                logger.error(
                    TAG,
                    authError,
                    message = "Auth0 Error signing in to account: $authError"
                )
                loginErrorBuilder.createErrorDialog(
                    this@OnBoardingWelcomeActivity,
                    authError.message
                ).show()
            }

            else -> setLoadingIndicator(false)
        }
    }

    companion object {
        private val TAG = OnBoardingWelcomeActivity::class.java.simpleName
    }
}
