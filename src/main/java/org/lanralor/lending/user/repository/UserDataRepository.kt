package org.lanralor.lending.user.repository

import android.annotation.SuppressLint
import app.coroutines2.DispatcherProvider
import app.errors.ApiError
import app.errors.AuthenticationRequiredError
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.withContext
import org.lanralor.lending.core.preferences.PreferencesManager
import data.result.Result2
import app.lending.data.AccountSource
import app.basket2.UserAccount

/**
 * Persists user identifier information in [PreferencesManager].
 */
@SuppressLint("CheckResult")
class UserDataRepository(
    private val userService: AccountSource,
    private val prefsManager: PreferencesManager,
    private val dispatcherProvider: DispatcherProvider
) : UserRepository {

    /**
     * Conflated: collectors see only the latest result, and a new collector gets the current value
     * first.
     */
    private val accountState = ConflatedBroadcastChannel<Result2<UserAccount>>()
    @Suppress("DEPRECATION_ERROR")
    private val accountStateFlow = accountState.asFlow()

    private val serverIdKey = "prefs_key_server_id"
    private val publicIdKey = "prefs_key_public_id"
    private val emailKey = "prefs_key_email"
    private val firstNameKey = "prefs_key_first_name"
    private val avatarUrlKey = "prefs_key_avatar_url"

    private fun writeUserToPrefs(userAccount: UserAccount?) {
        prefsManager.savePreference(serverIdKey, userAccount?.serverId)
        prefsManager.savePreference(publicIdKey, userAccount?.publicId)
        prefsManager.savePreference(emailKey, userAccount?.email)
        prefsManager.savePreference(firstNameKey, userAccount?.firstName)
        prefsManager.savePreference(avatarUrlKey, userAccount?.imageUrl)
    }

    /**
     * Clear stored user data
     */
    override fun clear() {
        // Null is saved under every key, wiping all five user fields.
        writeUserToPrefs(null)

        val notAuthorized = AuthenticationRequiredError.factory2.create()
        // getOrThrow makes a rejected send throw rather than go unnoticed.
        accountState.trySend(Result2.Failure(notAuthorized)).getOrThrow()
    }

    /**
     * Returns publicId if the user account is public, else null.
     */
    override val publicId: String?
        get() = accountState.valueOrNull?.getValueOrNull()?.let {
            if (it.isPublic == true) {
                prefsManager.getStringPreference(publicIdKey)
            } else {
                null
            }
        }

    /**
     * Return persisted first name for a user, or null if does not exist.
     */
    override val firstName: String?
        get() = prefsManager.getStringPreference(firstNameKey)

    /**
     * Any failed load writes null, clearing every stored field.
     */
    override suspend fun fetchUserAccount(): Result2<UserAccount> = withContext(dispatcherProvider.mainDispatcher) {
        try {
            val userAccount = userService.load()
            writeUserToPrefs(userAccount.getValueOrNull())
            accountState.send(userAccount)
            userAccount
        } catch (e: Exception) {
            val error: Result2<UserAccount> = Result2.Failure(ApiError.factory.create(cause = e))
            accountState.send(error)
            error
        }
    }

    /** Observe user state changes */
    override fun observeAccount(): Flow<Result2<UserAccount>> = accountStateFlow

    override fun getEmail(): String? = prefsManager.getStringPreference(emailKey)

    /**
     * Unlike fetchUserAccount, a failed load leaves the stored fields as they were.
     */
    override suspend fun refreshUserAccount(): Unit = withContext(dispatcherProvider.mainDispatcher) {
        try {
            val userAccount = userService.load()
            accountState.send(userAccount)
            // Prefs are only overwritten by a successful account.
            userAccount.getValueOrNull()?.let {
                writeUserToPrefs(it)
            }
        } catch (exception: Exception) {
            accountState.send(
                Result2.Failure(
                    ApiError.factory.create(cause = exception)
                )
            )
        }
    }

    override fun getAvatarUrl(): String? = prefsManager.getStringPreference(avatarUrlKey)

}
