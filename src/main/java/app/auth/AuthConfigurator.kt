package app.auth

import buildconfig.AppConfigProvider
import com.auth0.android.provider.CustomTabsOptions
import com.auth0.android.provider.n_2

/**
 *
 * Configures the web authentication builders for the login, logout and sign-up flows.
 *
 * @property environmentProvider Provider for environment-specific configurations
 */
class AuthConfigurator(private val environmentProvider: AppConfigProvider) {

  /**
   * Applies the necessary configuration options to the AuthBuilder for the login flow.
   *
   * This method sets up the scheme, audience, scopes and custom tabs options
   * required for the login process.
   *
   * @param authBuilder The AuthBuilder instance to configure
   * @return The configured AuthBuilder instance
   */
  fun applyLoginOptions(authBuilder: n_2.a_2): n_2.a_2 {
    // Login and sign-up set the same scheme, audience, scopes and tab options, so a change here
    // belongs in applySignUpOptions too.
    return authBuilder
      .withScheme(environmentProvider.config.scheme)
      .withAudience(environmentProvider.coreProvider.audience)
      .withScope(SCOPES)
      .withCustomTabsOptions(
        CustomTabsOptions.newBuilder()
          .showTitle(true).build()
      )
  }


  /**
   * Applies the necessary configuration options to the AuthBuilder for the logout flow.
   *
   * This method sets up the scheme and custom tabs options for the logout process.
   *
   * @param authBuilder The AuthBuilder.Logout instance to configure
   * @return The configured AuthBuilder.Logout instance
   */
  fun applyLogoutOptions(authBuilder: n_2.b_2): n_2.b_2 {
    // Uses the same scheme as the login flows. Logout sets no audience or scopes.
    return authBuilder
      .withScheme(environmentProvider.config.scheme)
      .withCustomTabsOptions(
        CustomTabsOptions.newBuilder()
          .showTitle(true).build()
      )
  }

  /**
   * Applies the necessary configuration options to the AuthBuilder for the sign-up flow.
   *
   * This method sets up the login hint, scheme, audience, scopes and custom tabs
   * options required for the sign-up process.
   *
   * @param authBuilder The AuthBuilder instance to configure
   * @return The configured AuthBuilder instance
   */
  fun applySignUpOptions(authBuilder: n_2.a_2): n_2.a_2 {
    return authBuilder
      .withParameters(mapOf("login_hint" to "signUp"))
      .withScheme(environmentProvider.config.scheme)
      .withAudience(environmentProvider.coreProvider.audience)
      .withScope(SCOPES)
      .withCustomTabsOptions(
        CustomTabsOptions.newBuilder()
          .showTitle(true).build()
      )
  }

  companion object Defaults {
    /**
     * Space-separated OAuth 2.0 scopes. openid asks for an OpenID Connect ID token, and
     * offline_access requests a refresh token.
     */
    const val SCOPES = "openid email profile mfa offline_access"
  }
}
