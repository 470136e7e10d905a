/*
 * Builds a SubscriptionsSource through RepositoryFactory.INSTANCE.createDetailedRepository from
 * the API, logger and Moshi provider, and throws if the factory returns null instead of passing it
 * on.
 */
package app.loan.mapping;

import app.content.SubscriptionsSource;
import app.log.Logger;
import app.moshi.MoshiProvider;
import dagger.internal.Preconditions;
import app.network.KivaApi;

public final class ListMapper {

    public static SubscriptionsSource map(KivaApi api, Logger loggingService, MoshiProvider moshiProvider) {
        return Preconditions.checkNotNullFromProvides(RepositoryFactory.INSTANCE.createDetailedRepository(api, loggingService, moshiProvider));
    }
}
