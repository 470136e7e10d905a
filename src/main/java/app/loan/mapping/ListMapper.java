package app.loan.mapping;

import app.content.SubscriptionsSource;
import app.log.Logger;
import app.moshi.MoshiProvider;
import conversion.ModelConverter;
import factory.ModuleFactory;
import remote.RemoteApi;

public final class ListMapper implements ModuleFactory {

    /**
     * Uses the detailed repository rather than createRepository, then converts it into a
     * SubscriptionsSource.
     */
    public static SubscriptionsSource map(RemoteApi api, Logger loggingService, MoshiProvider moshiProvider) {
        return ModelConverter.convert(RepositoryFactory.INSTANCE.createDetailedRepository(api, loggingService, moshiProvider));
    }
}
