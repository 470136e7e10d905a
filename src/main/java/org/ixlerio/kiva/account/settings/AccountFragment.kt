/*
 * Shows the account settings screen as an inflated layout whose ComposeView holds a list, with the
 * rows chosen by whether the user is signed in. State comes from a Mavericks AccountViewModel.
 * Each row click first records an analytics event through eventManager, then opens a URL through
 * twaLauncher, navigates to another destination, or runs a sign-in or sign-out flow through
 * loginProvider. The injected fields are filled in onAttach, so nothing may touch them before the
 * fragment is attached. A successful sign-in calls refresh on the view model, and a sign-out that
 * finds an active session calls logout.
 */
package org.ixlerio.kiva.account.settings

import account.AccountViewModel
import account.AccountViewState
import account.R
import account.SettingsItem
import account.trackAccountSetting
import account.trackLoggedInAccountSetting
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import auth.AuthFlow
import auth.AuthResult
import auth.SessionState
import app.context.BaseFragment
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.airbnb.mvrx.fragmentViewModel
import buildconfig.AppConfigProvider
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.currency.ErrorDialogBuilder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.navigation.navigateTo
import org.lanralor.lending.core.analytics.EventManager
import rows.AccountHeader
import settingscomponents.SettingsRow
import rows.emailSubtitleRes
import rows.emailTextColor
import app.resources2.StringProvider
import app.ui.buttons.KivaTheme
import theme.KivaThemeValues
import theme.settingsRowBackground
import app.basket2.UserAccount
import user.displayName
import core.ModuleInitializer
import core.StyledText

@AndroidEntryPoint
class AccountFragment : BaseFragment() {
    @Inject
    lateinit var preferences: AppConfigProvider

    @Inject
    lateinit var loginProvider: AuthFlow

    @Inject
    lateinit var loginErrorBuilder: ErrorDialogBuilder

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var twaLauncher: ModuleInitializer

    @Inject
    lateinit var eventManager: EventManager

    /**
     * The list item groups and the refresh and logout actions use this fragment-scoped instance.
     * The state that drives rendering is collected in SettingsPage from the instance that
     * mavericksViewModel returns.
     */
    private val viewModel: AccountViewModel by fragmentViewModel()

    /** Fields are set by the fragment component on attach, as a Hilt fragment base would. */
    override fun onAttach(context: Context) {
        // super.onAttach runs first and injection runs straight after. The fields are lateinit, so
        // reading any of them before this point throws UninitializedPropertyAccessException.
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as AccountFragmentInjector).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_account, container, false).also { view ->
        setupToolbar(
            view,
            R.id.toolbar,
            getString(R.string.account_title)
        )
        // The Compose content lives inside the inflated layout, so the toolbar set up above stays
        // a classic view. The theme follows the system dark mode setting.
        view.findViewById<ComposeView>(R.id.compose_view).setContent {
            KivaTheme(isSystemInDarkTheme()) {
                SettingsPage()
            }
        }
    }

    @Composable
    fun SettingsPage() {
        val pageViewModel: AccountViewModel = mavericksViewModel<AccountViewModel, AccountViewState>()

        // Each collectAsState call subscribes to one state property. A change to that property
        // recomposes DisplaySetting with the new value.
        DisplaySetting(
            isLoggedIn = pageViewModel.collectAsState { it.isLoggedIn }.value,
            emailSetting = pageViewModel.collectAsState { it.passwordResetEmail }.value,
            userAccountSetting = pageViewModel.collectAsState { it.user }.value
        )
    }

    @Composable
    private fun DisplaySetting(
        isLoggedIn: Boolean,
        emailSetting: Async<String?>,
        userAccountSetting: Async<UserAccount>
    ) {
        Scaffold { paddingValues ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.background),
                contentPadding = paddingValues
            ) {
                // Account header and account links are only shown to signed-in users
                if (isLoggedIn) {
                    // Invoking an Async gives its value only once it has loaded and null
                    // otherwise. While the user is loading or has failed to load, the header gets
                    // null for the name, email and image.
                    val user = userAccountSetting()
                    item {
                        AccountHeader(user?.displayName(), user?.email, user?.imageUrl)
                    }
                    // These rows appear only for signed-in users, so the analytics flag is always
                    // true. A null url is passed on as an empty string.
                    items(viewModel.personalItems) { item ->
                        SettingsRow(item, onClick = { onLinkClick(item.url ?: "", item.label, true) })
                    }
                }
                item { Divider() }
                // Security links appear in both states, so the analytics flag follows the current
                // sign-in state.
                items(viewModel.securityItems) { item ->
                    SettingsRow(item, onClick = { onLinkClick(item.url ?: "", item.label, isLoggedIn) })
                }
                item {
                    Text(
                        text = stringProvider.getString(R.string.web_link),
                        color = MaterialTheme.colors.primary,
                        modifier = Modifier
                            .clickable {
                                // The link text doubles as the analytics label for this click.
                                navigateToWeb(stringProvider.getString(R.string.web_link), isLoggedIn)
                            }
                            .background(MaterialTheme.colors.surface)
                            .fillMaxWidth()
                            .padding(
                                start = KivaThemeValues.spacing.medium,
                                top = KivaThemeValues.spacing.small,
                                end = KivaThemeValues.spacing.medium,
                                bottom = KivaThemeValues.spacing.small
                            )
                    )
                }
                item { Divider() }

                if (isLoggedIn) {
                    item {
                        Text(
                            text = stringProvider.getString(R.string.help),
                            color = KivaThemeValues.colors.secondaryAction.text,
                            modifier = Modifier
                                .clickable { onHelpClick() }
                                .background(KivaThemeValues.colors.secondaryAction.background)
                                .fillMaxWidth()
                                .padding(
                                    start = KivaThemeValues.spacing.medium,
                                    top = KivaThemeValues.spacing.small,
                                    end = KivaThemeValues.spacing.medium,
                                    bottom = KivaThemeValues.spacing.small
                                )
                        )
                    }
                    items(viewModel.notificationItems) { item ->
                        SettingsRow(item, onClick = { onLinkClick(item.url ?: "", item.label, true) })
                    }
                    item { Divider() }

                    // emailSubtitleRes decides whether the logout row gets a subtitle at all. When
                    // it returns null, emailSubtitle stays null. Otherwise the "email" token in
                    // that string is replaced with the loaded email, or with an empty string if
                    // the email is still missing.
                    val emailSubtitle = emailSubtitleRes(emailSetting)?.let { resId ->
                        StyledText.begin(stringProvider.getString(resId))
                            .addToken("email", emailSetting() ?: "")
                            .buildString()
                    }
                    // The logout row carries the email subtitle and is coloured by emailTextColor.
                    // The sign-out row below has no subtitle and uses the default text colour.
                    val logoutItem = SettingsItem(stringProvider.getString(R.string.logout), emailSubtitle)
                    val signOutItem = SettingsItem(stringProvider.getString(R.string.sign_out))
                    item {
                        val textColor = emailTextColor(emailSetting)
                        SettingsRow(logoutItem, settingsRowBackground, textColor, onClick = { onLogoutClick() })
                    }
                    item {
                        SettingsRow(signOutItem, settingsRowBackground, onClick = { onSignOut() })
                    }
                } else {
                    val signInItem = SettingsItem(stringProvider.getString(R.string.sign_in))
                    item {
                        SettingsRow(signInItem, settingsRowBackground, onClick = { onSignIn() })
                    }
                }
                item { Divider() }
            }
        }
    }

    // region Settings onClick
    private fun onSignIn() {
        // The flag is false here because this handler runs only from the signed-out branch.
        eventManager.trackAccountSetting(stringProvider.getString(R.string.sign_in), false)
        // The coroutine is tied to the view lifecycle, so it is cancelled if the view is destroyed
        // while login is still in progress. requireActivity throws if the fragment is no longer
        // attached when this runs.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            when (val authResult = loginProvider.logIn(requireActivity())) {
                AuthResult.Success -> viewModel.refresh()
                is AuthResult.Error -> {
                    // Returning when context is null skips the error dialog once the fragment has
                    // detached during the login flow.
                    val context = context ?: return@launch
                    loginErrorBuilder.createErrorDialog(context, authResult.cause.message).show()
                }
                // A sign-in the user cancelled leaves the screen as it was.
                AuthResult.Cancelled -> Unit
            }
        }
    }

    private fun onSignOut() {
        eventManager.trackAccountSetting(stringProvider.getString(R.string.sign_out), true)
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Sign-out first asks loginProvider for the session state. Only an active session
            // leads to viewModel.logout, and an error shows a dialog with the cause's message.
            when (val signoutResult = loginProvider.refreshSession(requireActivity())) {
                SessionState.Active -> viewModel.logout()
                is SessionState.Error -> {
                    val context = context ?: return@launch
                    loginErrorBuilder.createErrorDialog(context, signoutResult.cause.message).show()
                }
                // A sign-out the user cancelled keeps the session.
                SessionState.Inactive -> Unit
            }
        }
    }

    private fun onLogoutClick() {
        eventManager.trackAccountSetting(stringProvider.getString(R.string.logout), true)
        // Unlike onSignOut, this calls logout directly, with no session check and no result
        // handling.
        viewModel.logout()
    }

    private fun onHelpClick() {
        eventManager.trackLoggedInAccountSetting(stringProvider.getString(R.string.help))
        navigateTo(R.id.action_account_to_help)
    }

    private fun onLinkClick(url: String, ga4Label: String, isExternalNav: Boolean) {
        eventManager.trackAccountSetting(ga4Label, isExternalNav)
        // The URL is handed to twaLauncher together with the fragment's context. requireContext
        // throws if the fragment is detached when the click arrives.
        twaLauncher.initialize(url, requireContext())
    }
    // endregion

    private fun navigateToWeb(ga4Label: String, isExternalNav: Boolean) {
        // This handler navigates before it tracks the event, while the other handlers track first.
        navigateTo(R.id.action_account_to_web)
        eventManager.trackAccountSetting(ga4Label, isExternalNav)
    }

    /**
     * Left empty because the UI takes state through Compose collectAsState and not through
     * Mavericks invalidate callbacks.
     */
    override fun invalidate() {}
}
