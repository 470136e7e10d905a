package org.lanralor.lending.user.repository

import app.callbacks.Clearable
import kotlinx.coroutines.flow.Flow
import data.result.Result2
import app.basket2.UserAccount

/**
 * Interface for the repository for accessing UserAccount data
 */
interface UserRepository : Clearable {
    /**
     * Returns publicId if the user account is public, else null.
     */
    val publicId: String?

    /**
     * Return persisted first name for a user, or null if does not exist.
     */
    val firstName: String?

    suspend fun fetchUserAccount(): Result2<UserAccount>

    /** Loads the user account, publishes it and updates the persisted user fields */
    suspend fun refreshUserAccount()

    /** Returns a Flow of the user account results so observers can react to changes */
    fun observeAccount(): Flow<Result2<UserAccount>>

    /** Return persisted email address for a user, or null if does not exist. */
    fun getEmail(): String?

    fun getAvatarUrl(): String?
}
