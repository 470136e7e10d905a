/*
 * Holds the account screen's state: login status, the user account stream and the result of a
 * password reset lookup, and builds the lists of settings links. On construction it reads login
 * availability, asks the repository to refresh the account and starts collecting observeAccount.
 * Each collected result is copied into user, and isLoggedIn is read again at the same time. Logout
 * and refresh hand off to the injected Trigger and repository, and resetPassword needs an email
 * from the repository. The settings lists stay empty unless both the string provider and the URL
 * factory are supplied.
 */
package account

import a5.d_2
import app.callbacks.Availability
import app.callbacks.Trigger
import app.context.BaseViewModel
import app.resources2.StringProvider
import app.share.ShareSource
import auth.EmailLookup
import kotlinx.coroutines.launch
import org.lanralor.lending.user.repository.UserRepository
import y4.e0_2
import y4.f_2

class AccountViewModel(
    initialState: AccountViewState,
    private val userLogout: Trigger,
    private val userRepository: UserRepository,
    private val passwordResetProvider: EmailLookup,
    private val authProvider: Availability,
    private val stringProvider: StringProvider? = null,
    private val settingsFactory: CausesWebsiteUrls? = null
) : BaseViewModel<AccountViewState>(initialState) {

    companion object Companion : e0_2<AccountViewModel, AccountViewState> by d_2<AccountViewModel, AccountViewState>(AccountViewModel::class.java)

    /**
     * Every link built below is tagged with this same source through withUtmSource.
     */
    private val settingsSection = ShareSource.Settings

    init {
        // Sets login status before refresh and collection start, so the state has a login value
        // before any account result arrives.
        setState { copy(isLoggedIn = authProvider.isAvailable()) }

        refresh()
        viewModelScope.launch {
            // isLoggedIn is read again on each emission, so login status stays in step with the
            // latest account result.
            userRepository.observeAccount().setOnEachResult { copy(user = it, isLoggedIn = authProvider.isAvailable()) }
        }
    }

    /**
     * Recomputed on every read: each access builds a new array of five links, or an empty array if
     * stringProvider or settingsFactory is null.
     */
    val personalItems: Array<SettingsItem>
        get() = if (stringProvider != null && settingsFactory != null) arrayOf(
            SettingsItem(
                label = stringProvider.getString(R.string.account_settings),
                url = settingsFactory.withUtmSource(settingsSection) { accountSettingsPath }
            ),
            SettingsItem(
                label = stringProvider.getString(R.string.account_security),
                url = settingsFactory.withUtmSource(settingsSection) { securitySettingsPath }
            ),
            SettingsItem(
                label = stringProvider.getString(R.string.credit_settings),
                url = settingsFactory.withUtmSource(settingsSection) { creditSettingsPath }
            ),
            SettingsItem(
                label = stringProvider.getString(R.string.communication_settings),
                url = settingsFactory.withUtmSource(settingsSection) { communicationSettingsPath }
            ),
            SettingsItem(
                label = stringProvider.getString(R.string.data_settings),
                url = settingsFactory.withUtmSource(settingsSection) { dataSettingsPath }
            )
        ) else arrayOf()

    /**
     * Two links; the security settings entry uses securitySettingsPath, the same path as the
     * account security entry in personalItems.
     */
    val securityItems: Array<SettingsItem>
        get() = if (stringProvider != null && settingsFactory != null) arrayOf(
            SettingsItem(
                label = stringProvider.getString(R.string.security_settings),
                url = settingsFactory.withUtmSource(settingsSection) { securitySettingsPath }
            ),
            SettingsItem(
                label = stringProvider.getString(R.string.withdraw),
                url = settingsFactory.withUtmSource(settingsSection) { withdrawPath }
            )
        ) else arrayOf()

    /**
     * Help, terms and privacy links, with the same empty fallback when either dependency is
     * missing.
     */
    val notificationItems: Array<SettingsItem>
        get() = if (stringProvider != null && settingsFactory != null) arrayOf(
            SettingsItem(
                label = stringProvider.getString(R.string.help),
                url = settingsFactory.withUtmSource(settingsSection) { helpPath }
            ),
            SettingsItem(
                label = stringProvider.getString(R.string.terms),
                url = settingsFactory.withUtmSource(settingsSection) { termsPath }
            ),
            SettingsItem(
                label = stringProvider.getString(R.string.privacy),
                url = settingsFactory.withUtmSource(settingsSection) { privacyPath }
            )
        ) else arrayOf()

    fun logout() {
        userLogout.execute()
    }

    fun refresh() {
        // The refreshed account reaches state only through the observeAccount collection started
        // in init.
        viewModelScope.launch {
            userRepository.refreshUserAccount()
        }
    }

    fun resetPassword() {
        // With an email, execute runs the lookup and stores its result in passwordResetEmail; with
        // no email, no lookup runs and an exception wrapped by f_2 is stored instead.
        userRepository.getEmail()?.let { email ->
            suspend {
                passwordResetProvider.findIdByEmail(email)
            }.execute { copy(passwordResetEmail = it) }
        } ?: setState {
            copy(passwordResetEmail = f_2(Exception("Could not reset password. Null email!")))
        }
    }
}
