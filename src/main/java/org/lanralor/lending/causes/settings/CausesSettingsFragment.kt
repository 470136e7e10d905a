/*
 * Runs a settings screen: it inflates the view binding, draws the view model's state into a
 * loading spinner, the main layout and a password-reset status line, and turns row clicks and menu
 * picks into actions. Actions pass through an unbounded channel that a coroutine hands to
 * viewModel.dispatch only while the view is RESUMED. Effects from the view model are handled in
 * that same window and can open a URL, open the debug menu, or refresh the session before sign-out
 * is confirmed or cancelled. Injected fields are set in onAttach, so they are ready before the
 * view or any handler uses them.
 */
package org.lanralor.lending.causes.settings

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.currency.ErrorDialogBuilder
import app.ui.binding2.SettingsBinding
import auth.AuthFlow
import auth.SessionState
import buildconfig.AppConfigProvider
import app.context.BaseFragment
import causes.settings.viewmodel.CausesSettingsViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.analytics.di.ServiceModule.ActivityMatcher
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.g_2
import kotlinx.coroutines.launch
import org.lanralor.lending.causes.CauseIds
import org.lanralor.lending.causes.R
import app.coroutines.b1_2
import core.ModuleInitializer

class CausesSettingsFragment : BaseFragment() {

    /**
     * Its refreshSession result decides whether a sign-out request is confirmed or cancelled.
     */
    @Inject
    lateinit var loginProvider: AuthFlow

    /**
     * Builds the dialog shown when the session refresh returns an error.
     */
    @Inject
    lateinit var loginErrorBuilder: ErrorDialogBuilder

    /**
     * Started only when the debug flag in environmentProvider is on.
     */
    @Inject
    lateinit var debugMenuLauncher: ActivityMatcher

    @Inject
    lateinit var environmentProvider: AppConfigProvider

    /**
     * Receives the URL from each SendUrl effect, together with the fragment's context.
     */
    @Inject
    lateinit var twaLauncher: ModuleInitializer

    @Inject
    lateinit var viewModelFactory: CausesSettingsViewModel.AssistedFactory

    /**
     * Assigned in onCreateView; render and onViewCreated read it, so calling either before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var views: SettingsBinding

    private val viewModel: CausesSettingsViewModel by fragmentViewModel()

    /** Fields are set by the fragment component on attach, as a Hilt fragment base would. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as CausesSettingsFragmentInjector).inject(this)
    }

    /**
     * Called from the effect collector, so it only runs while the view is RESUMED.
     */
    private fun handleEffect(effect: CausesSettingsState.Command) {
        when (effect) {
            is CausesSettingsState.Command.SendUrl -> {
                // A null url becomes an empty string, so initialize always gets a non-null value.
                twaLauncher.initialize(effect.url.orEmpty(), requireContext())
            }
            CausesSettingsState.Command.ShowDebugMenu -> openDebugMenu()
            CausesSettingsState.Command.ShowSignOutConfirmation -> {
                // Uses the view's lifecycle scope, so a pending session refresh is cancelled if
                // the view is destroyed before it returns.
                viewLifecycleOwner.lifecycleScope.launch(b1_2.c()) {
                    // Only Active confirms sign-out; Error and every other state send
                    // CancelSignOut, so each completed refresh sends exactly one of the two
                    // actions.
                    when (val sessionState = loginProvider.refreshSession(requireActivity())) {
                        SessionState.Active -> actions.send(CausesSettingsState.Action.ConfirmSignOut)
                        is SessionState.Error -> {
                            // If the fragment has been detached by the time the refresh returns,
                            // the coroutine ends here with no dialog and no CancelSignOut.
                            val context = context ?: return@launch
                            loginErrorBuilder.createErrorDialog(context, sessionState.cause.message).show()
                            actions.send(CausesSettingsState.Action.CancelSignOut)
                        }
                        else -> {
                            actions.send(CausesSettingsState.Action.CancelSignOut)
                        }
                    }
                }
            }
        }
    }

    private fun openDebugMenu() {
        // When debug is off, a ShowDebugMenu effect does nothing.
        if (environmentProvider.coreProvider.isDebugEnabled) {
            // activity is null once the fragment is detached, and then nothing is launched.
            activity?.let {
                debugMenuLauncher.matches(it)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun render(state: CausesSettingsState) {
        val viewState = state.viewState
        when (viewState) {
            is CausesSettingsState.ViewState.Initial -> {
                val binding = views
                binding.settingsLoading.visibility = View.GONE
                binding.settingsLayout.visibility = View.VISIBLE
                val resetView = binding.accountSection.passwordResetStatus
                // The Async value drives the status line; a Success reads its value with request()
                // and passes it as the format argument of password_reset_sent.
                when (val request = viewState.passwordResetRequest) {
                    is Loading -> {
                        resetView.text = getString(R.string.password_reset_sending)
                        resetView.visibility = View.VISIBLE
                    }
                    is Success -> {
                        resetView.text = getString(R.string.password_reset_sent, request())
                        resetView.visibility = View.VISIBLE
                    }
                    is Fail -> {
                        resetView.text = getString(R.string.password_reset_failed)
                        resetView.visibility = View.VISIBLE
                    }
                    // A missing request and an Uninitialized one are treated the same: the status
                    // line is hidden.
                    Uninitialized, null -> {
                        resetView.visibility = View.GONE
                    }
                }
            }
            is CausesSettingsState.ViewState.SigningOut -> {
                val binding = views
                binding.settingsLayout.visibility = View.GONE
                binding.settingsLoading.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.causes_settings, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SettingsBinding.inflate(inflater, container, false)
        views = binding
        // Without this call onCreateOptionsMenu is not called and the menu is never inflated.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the settings action is handled; any other item returns false so other handlers can
        // take it.
        if (item.itemId == R.id.settings_menu_action) {
            // Uses the fragment's scope, not the view's; because the channel is unbounded, send
            // returns right away.
            lifecycleScope.launch {
                actions.send(CausesSettingsState.Action.OpenDebugMenu)
            }
            return true
        }
        return false
    }

    override fun invalidate() {
        // withState reads the current state synchronously and passes it to render.
        withState(viewModel) { render(it) }
    }

    // Clicks and login results are queued here and handed to the view model while the view is resumed.
    private val actions = Channel<CausesSettingsState.Action>(Int.MAX_VALUE)
    private val actionFlow: Flow<CausesSettingsState.Action> = g_2.l(g_2.M(actions))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // The three child coroutines are cancelled when the view drops below RESUMED and are
            // started again on resume, so the collectors and click listeners are set up again on
            // every resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    actionFlow.collect {
                        // Every queued action goes to the view model in the order it was sent.
                        viewModel.dispatch(it)
                    }
                }
                launch {
                    viewModel.getEffects().collect {
                        handleEffect(it)
                    }
                }
                launch {
                    // Listeners are reassigned on each resume but stay attached after a pause;
                    // clicks made then are still queued through the channel.
                    val binding = views
                    binding.signOutButton.setOnClickListener {
                        lifecycleScope.launch {
                            actions.send(CausesSettingsState.Action.SignOut)
                        }
                    }
                    binding.accountSection.resetPasswordRow.setOnClickListener {
                        lifecycleScope.launch {
                            actions.send(CausesSettingsState.Action.ResetPassword)
                        }
                    }
                    binding.supportSection.helpRow.setOnClickListener {
                        lifecycleScope.launch {
                            actions.send(CausesSettingsState.Action.OpenHelpSettings)
                        }
                    }
                    binding.supportSection.contactRow.setOnClickListener {
                        lifecycleScope.launch {
                            actions.send(CausesSettingsState.Action.OpenEmailSettings)
                        }
                    }
                    binding.supportSection.feedbackRow.setOnClickListener {
                        // The feedback row navigates directly and does not send an action to the
                        // view model.
                        findNavController().navigate(CauseIds.feedback)
                    }
                    binding.supportSection.rateAppRow.setOnClickListener {
                        lifecycleScope.launch {
                            actions.send(CausesSettingsState.Action.OpenDefaultWithdraw)
                        }
                    }
                    binding.accountSection.editProfileRow.setOnClickListener {
                        lifecycleScope.launch {
                            actions.send(CausesSettingsState.Action.OpenAccountSettings)
                        }
                    }
                    binding.accountSection.deleteAccountRow.setOnClickListener {
                        lifecycleScope.launch {
                            actions.send(CausesSettingsState.Action.OpenSecuritySettings)
                        }
                    }
                    binding.aboutSection.privacyPolicyRow.setOnClickListener {
                        lifecycleScope.launch {
                            actions.send(CausesSettingsState.Action.OpenPrivacy)
                        }
                    }
                    binding.aboutSection.termsRow.setOnClickListener {
                        lifecycleScope.launch {
                            actions.send(CausesSettingsState.Action.OpenTermsOfUse)
                        }
                    }
                    binding.aboutSection.licensesRow.setOnClickListener {
                        lifecycleScope.launch {
                            actions.send(CausesSettingsState.Action.OpenKivaCard)
                        }
                    }
                }
            }
        }
    }

    companion object
}
