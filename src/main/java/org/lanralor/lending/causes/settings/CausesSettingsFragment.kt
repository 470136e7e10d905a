package org.lanralor.lending.causes.settings

import android.annotation.SuppressLint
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
import debug.DebugMenu
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.g_2
import kotlinx.coroutines.launch
import org.lanralor.lending.causes.R
import app.coroutines.b1_2
import com.google.androidbrowserhelper.trusted.TwaLauncher

/**
 * Settings screen that renders view model state, forwards clicks as actions and carries out
 * one-off effects.
 */
class CausesSettingsFragment : BaseFragment() {

    @Inject
    lateinit var loginProvider: AuthFlow

    @Inject
    lateinit var loginErrorBuilder: ErrorDialogBuilder

    @Inject
    lateinit var debugMenuLauncher: DebugMenu.Launcher

    @Inject
    lateinit var environmentProvider: AppConfigProvider

    @Inject
    lateinit var twaLauncher: TwaLauncher

    @Inject
    lateinit var viewModelFactory: CausesSettingsViewModel.Factory

    private lateinit var views: SettingsBinding

    private val viewModel: CausesSettingsViewModel by fragmentViewModel()

    private fun handleEffect(effect: CausesSettingsState.Effect) {
        when (effect) {
            is CausesSettingsState.Effect.OpenUrl -> {
                twaLauncher.launch(effect.url, requireContext())
            }
            CausesSettingsState.Effect.ShowDebugMenu -> openDebugMenu()
            CausesSettingsState.Effect.StartLogin -> {
                // Runs in the view's scope, so an in-flight login is cancelled if the view is
                // destroyed before the session refresh returns.
                viewLifecycleOwner.lifecycleScope.launch(b1_2.c()) {
                    when (val sessionState = loginProvider.refreshSession(requireActivity())) {
                        // Login results go through the same queue as clicks, so the view model
                        // receives them in order with user actions.
                        SessionState.Active -> actions.send(CausesSettingsState.Action.LoginSucceeded)
                        is SessionState.Error -> {
                            // The fragment may have detached while the refresh ran. In that case
                            // nothing is shown and LoginFailed is not sent.
                            val context = context ?: return@launch
                            loginErrorBuilder.createErrorDialog(context, sessionState.cause.message).show()
                            actions.send(CausesSettingsState.Action.LoginFailed)
                        }
                        else -> {
                            actions.send(CausesSettingsState.Action.LoginFailed)
                        }
                    }
                }
            }
        }
    }

    private fun openDebugMenu() {
        // The debug menu opens only in environments that allow it. With no attached activity the
        // request is dropped.
        if (environmentProvider.currentEnvironment().allowsDebugMenu()) {
            activity?.let {
                debugMenuLauncher.launch(it)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun render(state: CausesSettingsState) {
        val viewState = state.viewState
        when (viewState) {
            is CausesSettingsState.ViewState.Initial -> {
                // views is assigned in onCreateView, so rendering before that point throws.
                val binding = views
                binding.settingsLoading.visibility = View.GONE
                binding.settingsLayout.visibility = View.VISIBLE
                val resetView = binding.accountSection.passwordResetStatus
                when (val request = viewState.passwordResetRequest) {
                    is Loading -> {
                        resetView.text = getString(R.string.password_reset_sending)
                        resetView.visibility = View.VISIBLE
                    }
                    is Success -> {
                        // request() is the success value, formatted into the "sent" message.
                        resetView.text = getString(R.string.password_reset_sent, request())
                        resetView.visibility = View.VISIBLE
                    }
                    is Fail -> {
                        resetView.text = getString(R.string.password_reset_failed)
                        resetView.visibility = View.VISIBLE
                    }
                    // A missing request and one not yet started both hide the status line.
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
        // Without this, onCreateOptionsMenu is never called and the settings menu action never
        // appears.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.settings_menu_action) {
            lifecycleScope.launch {
                actions.send(CausesSettingsState.Action.MenuItemClicked)
            }
            // Returning true consumes the tap. Other item ids fall through so other handlers can
            // take them.
            return true
        }
        return false
    }

    override fun invalidate() {
        // Mavericks calls invalidate on state changes. withState reads the current state, so each
        // render reflects the latest state only.
        withState(viewModel) { render(it) }
    }

    // Clicks and login results are queued here and handed to the view model while the view is resumed.
    private val actions = Channel<CausesSettingsState.Action>(Int.MAX_VALUE)
    private val actionFlow: Flow<CausesSettingsState.Action> = g_2.l(g_2.M(actions))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors start on each resume and are cancelled on pause. Actions sent while
            // paused wait in the channel and are handled on the next resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    actionFlow.collect {
                        viewModel.handleAction(it)
                    }
                }
                launch {
                    viewModel.effects.collect {
                        handleEffect(it)
                    }
                }
                // This block runs again on every resume. setOnClickListener replaces the previous
                // listener, so clicks are never registered twice.
                launch {
                    val binding = views
                    binding.signOutButton.setOnClickListener {
                        // Uses the fragment's scope rather than the view's. The channel is
                        // unbounded, so send never suspends, and the action is queued until the
                        // collector is resumed.
                        lifecycleScope.launch {
                            actions.send(CausesSettingsState.Action.SignOutClicked)
                        }
                    }
                    binding.accountSection.resetPasswordRow.setOnClickListener {
                        lifecycleScope.launch {
                            actions.send(CausesSettingsState.Action.ResetPasswordClicked)
                        }
                    }
                    binding.supportSection.helpRow.setOnClickListener {
                        lifecycleScope.launch {
                            actions.send(CausesSettingsState.Action.HelpClicked)
                        }
                    }
                    binding.supportSection.contactRow.setOnClickListener {
                        lifecycleScope.launch {
                            actions.send(CausesSettingsState.Action.ContactClicked)
                        }
                    }
                    binding.supportSection.feedbackRow.setOnClickListener {
                        lifecycleScope.launch {
                            actions.send(CausesSettingsState.Action.FeedbackClicked)
                        }
                    }
                    binding.supportSection.rateAppRow.setOnClickListener {
                        lifecycleScope.launch {
                            actions.send(CausesSettingsState.Action.RateAppClicked)
                        }
                    }
                    binding.accountSection.editProfileRow.setOnClickListener {
                        lifecycleScope.launch {
                            actions.send(CausesSettingsState.Action.EditProfileClicked)
                        }
                    }
                    binding.accountSection.deleteAccountRow.setOnClickListener {
                        lifecycleScope.launch {
                            actions.send(CausesSettingsState.Action.DeleteAccountClicked)
                        }
                    }
                    binding.aboutSection.privacyPolicyRow.setOnClickListener {
                        lifecycleScope.launch {
                            actions.send(CausesSettingsState.Action.PrivacyPolicyClicked)
                        }
                    }
                    binding.aboutSection.termsRow.setOnClickListener {
                        lifecycleScope.launch {
                            actions.send(CausesSettingsState.Action.TermsClicked)
                        }
                    }
                    binding.aboutSection.licensesRow.setOnClickListener {
                        lifecycleScope.launch {
                            actions.send(CausesSettingsState.Action.LicensesClicked)
                        }
                    }
                }
            }
        }
    }

    companion object
}
