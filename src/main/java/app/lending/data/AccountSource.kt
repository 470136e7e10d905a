package app.lending.data

import app.basket2.UserAccount
import data.result.Result2

/** Describes a layer from which the user account information could be loaded. */
interface AccountSource {

    /**
     * The result wraps a non-null UserAccount, unlike the nullable results of the repositories.
     */
    suspend fun load(): Result2<UserAccount>
}
