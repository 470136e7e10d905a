/*
 * Checks the settings view model through fakes built by viewModel(): a remote config that answers
 * only the subscriptions path key, a user repository whose only data is the given email, an email
 * lookup that records or refuses, and a trigger that counts logouts. Each test dispatches actions.
 * It then reads either the view state through withState or the commands collected from
 * getEffects().
 */
package org.lanralor.lending.causes.settings

import account.CausesWebsiteUrls
import app.analytics.di.PreferencesModule
import app.callbacks.Trigger
import app.di3.EnvironmentModule
import app.exceptions.ApiException
import app.remoteconfig.RemoteConfig
import auth.EmailLookup
import causes.settings.viewmodel.CausesSettingsViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import data.result.Result2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.causes.QuietLogger
import org.lanralor.lending.causes.awaitMain
import org.lanralor.lending.causes.settings.CausesSettingsState.Action
import org.lanralor.lending.causes.settings.CausesSettingsState.Command
import org.lanralor.lending.causes.settings.CausesSettingsState.ViewState
import org.lanralor.lending.user.repository.UserRepository
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The rules of the Causes settings view model: signing out asks first and can be cancelled, and a
 * password reset fails without a stored email or when the reset service refuses.
 */
@RunWith(RobolectricTestRunner::class)
class CausesSettingsViewModelTest {

    /**
     * Counts runs of the logout trigger. JUnit makes a new instance for each test, so it starts at
     * zero in every test.
     */
    private var logouts = 0
    /**
     * Holds every email the fake lookup accepted, in order. It stays empty when the lookup is
     * refused or never called.
     */
    private val resets = mutableListOf<String>()

    private fun viewModel(email: String?, refuse: Boolean = false, subscriptionsPath: String? = null): CausesSettingsViewModel {
        val context = RuntimeEnvironment.getApplication()
        // Mavericks is initialized with the test application before the view model is built.
        Mavericks.initialize(context)
        val environment = EnvironmentModule().provideEnvironment(context, PreferencesModule.providePreferencesManager(context))
        val config = object : RemoteConfig {
            // Only the key "website_subscriptions_path" gets an answer, and only when a path was
            // passed. With the default null path, every key reads as null.
            override fun getString(key: String): String? = subscriptionsPath.takeIf { key == "website_subscriptions_path" }
            override fun getLong(key: String): Long? = null
            override fun getBoolean(key: String): Boolean? = null
            override fun getDouble(key: String): Double? = null
            override fun getMap(key: String): Map<String, String>? = null
        }
        val users = object : UserRepository {
            override val publicId: String? = null
            override val firstName: String? = null
            // error() throws IllegalStateException, so any fetch of the account fails with "not
            // read".
            override suspend fun fetchUserAccount() = error("not read")
            override suspend fun refreshUserAccount() = Unit
            override fun observeAccount() = emptyFlow<Result2<app.basket2.UserAccount>>()
            override fun getEmail() = email
            override fun getAvatarUrl(): String? = null
            override fun clear() = Unit
        }
        val reset = object : EmailLookup {
            override suspend fun findIdByEmail(email: String): String? {
                // Throws before recording, so a refused reset leaves resets empty and its failure
                // carries the message "refused".
                if (refuse) throw ApiException("refused")
                resets += email
                // Returning the email as the found id makes the lookup succeed for any email it is
                // given.
                return email
            }
        }
        // The trigger passed second is the logout action, and each run adds one to logouts.
        return CausesSettingsViewModel(
            CausesSettingsState(), object : Trigger { override fun execute() { logouts++ } }, users,
            CausesWebsiteUrls(environment, config), reset, QuietLogger,
        )
    }

    /**
     * withState reads the current state and hands back only its view state.
     */
    private fun viewState(vm: CausesSettingsViewModel) = withState(vm) { it.viewState }

    @Test
    fun signOutAsksFirstAndCancellingReturnsToTheSettings() {
        val vm = viewModel("maren@example.org")
        val commands = mutableListOf<Command>()
        // Launched before any dispatch, so it is already collecting when the first command is
        // sent.
        CoroutineScope(Dispatchers.Main).launch { vm.getEffects().collect { commands += it } }

        vm.dispatch(Action.SignOut)
        awaitMain { viewState(vm) == ViewState.SigningOut }
        // Comparing with a one-element list also proves that no other command was sent by then.
        assertEquals(listOf(Command.ShowSignOutConfirmation), commands)

        vm.dispatch(Action.CancelSignOut)
        // Uses "is" rather than equality, since Initial carries fields such as
        // passwordResetRequest.
        awaitMain { viewState(vm) is ViewState.Initial }
        vm.dispatch(Action.SignOut)
        awaitMain { viewState(vm) == ViewState.SigningOut }
        vm.dispatch(Action.ConfirmSignOut)
        // The wait ends once the trigger has run one time in total.
        awaitMain { logouts == 1 }
    }

    /** A remote subscriptions path moves only the subscriptions row; the others keep their own pages. */
    @Test
    fun aRemoteSubscriptionsPathLeavesTheOtherRowsOnTheirPages() {
        // The path has no leading slash, yet the check below expects "/settings/subscriptions/" at
        // the end, so the built URL must put a separator before it.
        val vm = viewModel("maren@example.org", subscriptionsPath = "settings/subscriptions/")
        val commands = mutableListOf<Command>()
        CoroutineScope(Dispatchers.Main).launch { vm.getEffects().collect { commands += it } }

        vm.dispatch(Action.OpenAccountSettings)
        vm.dispatch(Action.OpenSubscriptionSettings)
        // Both commands are awaited before destructuring. Their order follows the dispatch order:
        // account first, then subscriptions.
        awaitMain { commands.size == 2 }
        // A command that is not SendUrl fails the cast, and a null url fails the !!.
        val (account, subscriptions) = commands.map { (it as Command.SendUrl).url!! }
        // The URL itself is the assertion message, so a failure prints what was built.
        assertTrue(account, account.endsWith("/settings/account/?exampleAppReferral=true"))
        assertTrue(subscriptions, subscriptions.endsWith("/settings/subscriptions/"))
    }

    @Test
    fun resetWithoutAStoredEmailFailsWithoutAskingTheService() {
        // No stored email, so getEmail() returns null.
        val vm = viewModel(email = null)
        vm.dispatch(Action.ResetPassword)
        // The cast fails if the state has left Initial, and that also fails the test.
        awaitMain { (viewState(vm) as ViewState.Initial).passwordResetRequest is Fail }
        // The fake records every email it is asked for, so an empty list shows the lookup was
        // never reached.
        assertTrue(resets.isEmpty())
    }

    @Test
    fun refusedResetFails() {
        val vm = viewModel("maren@example.org", refuse = true)
        vm.dispatch(Action.ResetPassword)
        awaitMain { (viewState(vm) as ViewState.Initial).passwordResetRequest is Fail }
        // The failure keeps the message of the thrown ApiException.
        assertEquals("refused", ((viewState(vm) as ViewState.Initial).passwordResetRequest as Fail).error.message)
    }
}
