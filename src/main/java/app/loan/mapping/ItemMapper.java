/*
 * Builds a CausesSource through RepositoryFactory.INSTANCE.createRepository from the API, logger
 * and Moshi provider, and throws if the factory returns null.
 */
package app.loan.mapping;

import app.content.CausesSource;
import app.log.Logger;
import app.moshi.MoshiProvider;
import dagger.internal.Preconditions;
import app.network.KivaApi;

public final class ItemMapper {

    public static CausesSource map(KivaApi api, Logger loggingService, MoshiProvider moshiProvider) {
        return Preconditions.checkNotNullFromProvides(RepositoryFactory.INSTANCE.createRepository(api, loggingService, moshiProvider));
    }

}
