// Stand-in for the obfuscated names of the sign-in SDK's credential storage
// (com.auth0.android.authentication.storage).
package z5

/** CredentialsManagerException. */
typealias c_2 = com.auth0.android.authentication.storage.CredentialsManagerException

/** CryptoException. */
typealias d_2 = com.auth0.android.authentication.storage.CryptoException

/** SecureCredentialsManager. */
typealias i_2 = com.auth0.android.authentication.storage.SecureCredentialsManager

/** SharedPreferencesStorage. */
typealias j_2 = com.auth0.android.authentication.storage.SharedPreferencesStorage
