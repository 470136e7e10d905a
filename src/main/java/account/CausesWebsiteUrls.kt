/*
 * Builds absolute website URLs by joining one base URL from the app configuration with
 * path-and-query strings read through RemoteConfig extension getters. The base is parsed once,
 * when the object is built. Each public property is lazy, so it reads its RemoteConfig value on
 * first access and keeps the resulting string for the life of the instance. resolveUrl is the
 * single join step, and withUtmSource takes any of these properties through a receiver lambda.
 */
package account

import android.net.Uri
import app.remoteconfig.RemoteConfig
import app.share.ShareSource
import app.share.buildShareUrl
import buildconfig.AppConfigProvider

/**
 * These lazy properties build a URL using the base URL from the environment and adds
 * the particular website's relevant path (evaluated from Remote Config)
 */
class CausesWebsiteUrls(environmentProvider: AppConfigProvider, private val remoteConfig: RemoteConfig) {

    private val baseUri: Uri = Uri.parse(environmentProvider.coreProvider.baseUrl)

    /**
     * Because these are lazy, a remote value that changes after first access is not picked up by
     * this instance.
     */
    val privacyPath by lazy { resolveUrl(remoteConfig.websitePrivacyPath) }
    val termsPath by lazy { resolveUrl(remoteConfig.websiteTermsPath) }
    val helpPath by lazy { resolveUrl(remoteConfig.websiteHelpPath) }
    val securitySettingsPath by lazy { resolveUrl(remoteConfig.websiteSecuritySettingsPath) }
    val dataSettingsPath by lazy { resolveUrl(remoteConfig.websiteDataSettingsPath) }
    val accountSettingsPath by lazy { resolveUrl(remoteConfig.websiteAccountSettingsPath) }
    val subscriptionSettingsPath by lazy { resolveUrl(remoteConfig.causesSubscriptionSettings) }
    val causesAccountSettingsPath by lazy { resolveUrl(remoteConfig.causesAccountSettings) }
    val causesSecuritySettingsPath by lazy { resolveUrl(remoteConfig.causesSecuritySettings) }
    val causesEmailSettingsPath by lazy { resolveUrl(remoteConfig.causesEmailSettings) }
    val causesDataSettingsPath by lazy { resolveUrl(remoteConfig.causesDataSettings) }
    val causesTermOfUseSettingsPath by lazy { resolveUrl(remoteConfig.causesTermOfUseSettings) }
    val causesHelpSettingsPath by lazy { resolveUrl(remoteConfig.causesHelpSettings) }
    val communicationSettingsPath by lazy { resolveUrl(remoteConfig.websiteCommunicationSettingsPath) }
    val creditSettingsPath by lazy { resolveUrl(remoteConfig.websiteCreditSettingsPath) }
    val cardsPath by lazy { resolveUrl(remoteConfig.websiteKivaCardPath) }
    val withdrawPath by lazy { resolveUrl(remoteConfig.websiteWithdrawPath) }
    /**
     * This is the only entry that does not go through RemoteConfig, so its result does not vary
     * with remote values.
     */
    val defaultWithdrawPath: String by lazy { resolveUrl(websiteDefaultWithdrawPath) }

    private fun resolveUrl(pathAndQuery: String): String {
        return Uri.withAppendedPath(baseUri, pathAndQuery.removePrefix("/")).toString()
    }

    /**
     * Callers pass a lambda such as { helpPath }. The resolved string is parsed again and handed
     * with the source to buildShareUrl.
     */
    fun withUtmSource(source: ShareSource, propertyGetter: (CausesWebsiteUrls.() -> String)): String{
        val uri = Uri.parse(propertyGetter())
        return uri.buildShareUrl(source)
    }
}
