/*
 * Builds the two content sources, each a new Contentful implementation made from the same API
 * service, logger and Moshi provider.
 */
package app.loan.mapping

import app.network.KivaApi as ApiService
import app.content.CausesSource
import app.content.ContentfulCausesSource
import app.content.ContentfulSubscriptionsSource
import app.content.SubscriptionsSource
import app.log.Logger
import app.moshi.MoshiProvider

/**
 * A factory for the content sources.
 */
object RepositoryFactory {

    /**
     * Each call returns a new ContentfulCausesSource; the object keeps no instance.
     */
    fun createRepository(kivaApi: ApiService, logger: Logger, contentfulMoshi: MoshiProvider): CausesSource =
        ContentfulCausesSource(kivaApi, logger, contentfulMoshi)

    /**
     * Takes the same arguments as createRepository but returns the subscriptions source.
     */
    fun createDetailedRepository(
        kivaApi: ApiService,
        logger: Logger,
        contentfulMoshi: MoshiProvider
    ): SubscriptionsSource =
        ContentfulSubscriptionsSource(kivaApi, logger, contentfulMoshi)

}
