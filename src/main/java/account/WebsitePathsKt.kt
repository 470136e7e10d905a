/*
 * Supplies the website paths for CausesWebsiteUrls as RemoteConfig extension properties. Each one
 * reads a single string key and falls back to a built-in relative path when getString returns
 * null. The getters hold no state and query RemoteConfig on every access, so caching happens only
 * in the lazy CausesWebsiteUrls properties. A fallback may begin with a slash or carry a query
 * string, because resolveUrl removes one leading slash and appends the rest as encoded text.
 */
package account

import app.remoteconfig.RemoteConfig

/**
 * Only null triggers the fallback, so an empty remote value is returned as it is.
 */
val RemoteConfig.websitePrivacyPath: String get() = getString("website_privacy_path") ?: "legal/privacy"
val RemoteConfig.websiteTermsPath: String get() = getString("website_terms_path") ?: "legal/terms"
val RemoteConfig.websiteHelpPath: String get() = getString("website_help_path") ?: "help"
val RemoteConfig.websiteSecuritySettingsPath: String get() = getString("website_security_settings_path") ?: "/login?doneUrl=settings/security"
val RemoteConfig.websiteDataSettingsPath: String get() = getString("website_data_settings_path") ?: "/login?doneUrl=settings/data"
val RemoteConfig.websiteAccountSettingsPath: String get() = getString("website_account_settings_path") ?: "/login?doneUrl=settings/account"
val RemoteConfig.causesSubscriptionSettings: String get() = getString("website_subscriptions_path") ?: "settings/subscriptions/?exampleAppReferral=true"
val RemoteConfig.causesAccountSettings: String get() = getString("website_causes_account_path") ?: "settings/account/?exampleAppReferral=true"
val RemoteConfig.causesSecuritySettings: String get() = getString("website_causes_security_path") ?: "settings/security/?exampleAppReferral=true"
val RemoteConfig.causesEmailSettings: String get() = getString("website_causes_email_path") ?: "settings/email/?exampleAppReferral=true"
val RemoteConfig.causesDataSettings: String get() = getString("website_causes_data_path") ?: "settings/data/?exampleAppReferral=true"
val RemoteConfig.causesTermOfUseSettings: String get() = getString("website_causes_terms_path") ?: "legal/terms/?exampleAppReferral=true"
/**
 * drop(1) binds to the second literal before concatenation and removes its slash, so the fallback
 * is lp/causesfaq?exampleAppReferral=true, with no slash before the query.
 */
val RemoteConfig.causesHelpSettings: String get() = getString("website_causes_help_path") ?: "lp/causesfaq" + "/?exampleAppReferral=true".drop(1)
val RemoteConfig.websiteCommunicationSettingsPath: String get() = getString("website_communication_settings_path") ?: "/login?doneUrl=settings/email"
val RemoteConfig.websiteCreditSettingsPath: String get() = getString("website_credit_settings_path") ?: "/login?doneUrl=settings/credit"
val RemoteConfig.websiteKivaCardPath: String get() = getString("website_kiva_card_path") ?: "/login?doneUrl=portfolio/example-cards"

/**
 * This value has no RemoteConfig key and is always the same fixed path.
 */
internal val websiteDefaultWithdrawPath: String get() = "withdraw/?exampleAppReferral=true"
val RemoteConfig.websiteWithdrawPath: String get() = getString("website_withdraw_path") ?: "/login?doneUrl=withdraw"
