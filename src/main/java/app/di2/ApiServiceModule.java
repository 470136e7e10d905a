/*
 * Static provider that builds the account source through NetworkModule and passes it through
 * Dagger's null check for provides methods.
 */
package app.di2;

import app.network.KivaApi;
import dagger.internal.Preconditions;
import app.lending.data.AccountSource;
import app.log.Logger;

public final class ApiServiceModule {
    public static AccountSource provideApiService(KivaApi lendingApi, Logger logger) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUserService(lendingApi, logger));
    }
}
